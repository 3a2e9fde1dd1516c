/*
 * Password-reset screen: the user enters a mobile number, requests an SMS code, then submits the
 * code with a new password typed twice. sendCode checks the number, starts a 30-second countdown
 * on the send button and calls getVerification. save validates all four fields through check, then
 * calls forgotPwd. Both requests show the loading indicator until a reply or error arrives, and a
 * successful reset finishes this screen and returns to the caller.
 */
package com.soldetia.ssf.login.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetia.ssf.R;
import com.soldetia.ssf.common.BaseActivity;
import com.soldetia.ssf.internet.MyRetrofitUtil;
import com.soldetia.ssf.internet.RxSchedulersHelper;
import com.soldetia.ssf.login.bean.GetForgotPwdBean;
import com.soldetia.ssf.login.bean.GetVerificationBean;
import com.soldetia.ssf.login.bean.PostForgotPwdBean;
import com.soldetia.ssf.login.bean.PostVerificationBean;
import com.soldetia.ssf.utils.CommonUtil;
import com.soldetia.ssf.utils.Logger;
import com.soldetia.ssf.utils.StringTools;
import com.soldetia.ssf.utils.ToastUtils;
import com.soldetia.ssf.view.CountDownTimerUtils;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import rx.Observer;

public class ForgetActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_old)
    EditText et_old;
    @BindView(R.id.et_new)
    EditText et_new;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;

    @Override
    protected int bindLayout() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        tv_title.setText("忘记密码");
        avi.hide();
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    /**
     * Nothing is sent unless check passes; a failed check has already shown its own toast.
     */
    @OnClick(R.id.bt_save)
    void save() {
        if (check()) {
            avi.show();
            PostForgotPwdBean bean = new PostForgotPwdBean();
            bean.setMobile(et_phone.getText().toString().trim());
            // The password sent is the MD5 of et_old's trimmed text. et_new is only compared
            // against it in check.
            bean.setPwd(CommonUtil.MD5(et_old.getText().toString().trim()));
            bean.setVerification(et_code.getText().toString().trim());
            Logger.i("forgotPwd", "post");
            MyRetrofitUtil.getInstance().forgotPwd(bean).compose(RxSchedulersHelper.<GetForgotPwdBean>io_main()).subscribe(new Observer<GetForgotPwdBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Any error, not only a timeout, produces the same timeout toast. The fields
                    // are kept so the user can retry.
                    Logger.i("forgotPwd", "error: " + e.getMessage());
                    ToastUtils.showLongMsg("网络超时");
                    avi.hide();
                }

                @Override
                public void onNext(GetForgotPwdBean body) {
                    avi.hide();
                    // Only a successful reset closes the screen; otherwise the server message is
                    // shown and the input stays.
                    if (body.isSuccess()) {
                        ToastUtils.showShortMsg("修改密码成功,请登录");
                        finish();
                    } else {
                        ToastUtils.showShortMsg(body.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Checks in order and stops at the first failure with its own toast. The mobile number must
     * pass StringTools.isMobileNumber, the trimmed code must be exactly six characters, the
     * password must be 6 to 18 characters, and the confirmation must equal it. For example, a
     * 5-character password fails the length test before the two fields are compared.
     */
    private boolean check() {
        if (!StringTools.isMobileNumber(et_phone.getText().toString().trim())) {
            ToastUtils.showLongMsg("请输入正确的手机号");
            return false;
        }
        if (et_code.getText().toString().trim().length() != 6) {
            ToastUtils.showLongMsg("请输入六位验证码");
            return false;
        }
        if (et_old.getText().toString().trim().length() < 6 || et_old.getText().toString().trim().length() > 18) {
            ToastUtils.showLongMsg("请输入6-18位密码");
            return false;
        }
        if (!et_new.getText().toString().trim().equals(et_old.getText().toString().trim())) {
            ToastUtils.showLongMsg("两次输入的密码不一致");
            return false;
        }
        return true;
    }

    @OnClick(R.id.tv_send)
    void sendCode() {
        if (!StringTools.isMobileNumber(et_phone.getText().toString().trim())) {
            ToastUtils.showLongMsg("请输入正确的手机号");
        } else {
            avi.show();
            MobclickAgent.onEvent(ForgetActivity.this,"SSF36");

            // 30 * 1000 - 1 gives 29999 ms with a 1000 ms tick. The countdown starts before the
            // request, so it runs whether or not the code is actually sent.
            CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tv_send, 30 * 1000 - 1, 1000);
            mCountDownTimerUtils.start();
            PostVerificationBean bean = new PostVerificationBean();
            bean.setMobile(et_phone.getText().toString().trim());
            bean.setType("MP");
            Logger.i("getVerification", "post: " + StringTools.gsonBean(bean));
            MyRetrofitUtil.getInstance().getVerification(bean).compose(RxSchedulersHelper.<GetVerificationBean>io_main()).subscribe(new Observer<GetVerificationBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // On error only the indicator is hidden; no toast is shown and the countdown
                    // keeps running.
                    Logger.i("getVerification", "error: " + e.getMessage());
                    avi.hide();
                }

                @Override
                public void onNext(GetVerificationBean body) {
                    if (body.isSuccess()) {
                        ToastUtils.showShortMsg("验证码已发送");
                    } else {
                        ToastUtils.showLongMsg(body.getMsg());
                    }
                    avi.hide();
                }
            });
        }
    }

    /**
     * Same page name in onResume and onPause so the analytics agent pairs the page start and end.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ForgetActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ForgetActivity");
        MobclickAgent.onPause(this);
    }
}
