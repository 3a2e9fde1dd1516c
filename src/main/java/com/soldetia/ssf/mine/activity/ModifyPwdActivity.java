/*
 * Resets the account password on the layout shared with the forgotten-password screen, with its
 * title changed. The user first requests an SMS code through sendCode, which starts a countdown on
 * the send label and posts the phone number. save then validates the form through check and, only
 * when it passes, posts the token, a hashed password and the code. A successful reset stores the
 * returned token and the current time and finishes with RESULT_OK; avi shows while either request
 * runs.
 */
package com.soldetia.ssf.mine.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetia.ssf.R;
import com.soldetia.ssf.common.BaseActivity;
import com.soldetia.ssf.internet.MyRetrofitUtil;
import com.soldetia.ssf.internet.RxSchedulersHelper;
import com.soldetia.ssf.login.bean.GetVerificationBean;
import com.soldetia.ssf.login.bean.PostVerificationBean;
import com.soldetia.ssf.mine.bean.GetModifyPwdBean;
import com.soldetia.ssf.mine.bean.PostModifyPwdBean;
import com.soldetia.ssf.utils.ChangeTokenUtil;
import com.soldetia.ssf.utils.CommonUtil;
import com.soldetia.ssf.utils.Logger;
import com.soldetia.ssf.utils.SharedPreferenceHelper;
import com.soldetia.ssf.utils.StringTools;
import com.soldetia.ssf.utils.ToastUtils;
import com.soldetia.ssf.view.CountDownTimerUtils;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import rx.Observer;

public class ModifyPwdActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_old)
    EditText et_old;
    @BindView(R.id.et_new)
    EditText et_new;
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
        tv_title.setText("重置密码");
        // The loading indicator starts hidden and is shown only while a request is in flight.
        avi.hide();
    }

    @OnClick(R.id.iv_back)
    void back(){
        finish();
    }

    @OnClick(R.id.tv_save)
    void save(){
        if (check()){
            MobclickAgent.onEvent(this,"SSF37");
            avi.show();
            PostModifyPwdBean bean = new PostModifyPwdBean();
            bean.setAppToken(SharedPreferenceHelper.getToken());
            // The request carries the MD5 digest of the trimmed password, not the typed text.
            bean.setPwd(CommonUtil.MD5(et_old.getText().toString().trim()));
            bean.setVerification(et_code.getText().toString().trim());
            Logger.i("modifyPwd","post");
            MyRetrofitUtil.getInstance().modifyPwd(bean)
                    .compose(RxSchedulersHelper.<GetModifyPwdBean>io_main())
                    .subscribe(new Observer<GetModifyPwdBean>() {
                        @Override
                        public void onCompleted() {

                        }
                        @Override
                        public void onError(Throwable e) {
                            Logger.i("modifyPwd","error: " + e.getMessage());
                            // A transport error shows a fixed timeout toast whatever the cause,
                            // and hides the indicator.
                            ToastUtils.showLongMsg("网络超时");
                            avi.hide();
                        }

                        @Override
                        public void onNext(GetModifyPwdBean body) {
                            if (body.isSuccess()){
                                // The response carries a fresh token, which is saved together with
                                // the current time in milliseconds; the caller learns of the
                                // success through RESULT_OK.
                                SharedPreferenceHelper.setToken(body.getData().getToken());
                                SharedPreferenceHelper.setTime(System.currentTimeMillis());
                                setResult(RESULT_OK);
                                finish();
                            }else{
                                // On a failure body the activity stays open and shows the server
                                // message; avi is hidden in both branches.
                                ToastUtils.showLongMsg(body.getMsg());
                            }
                            avi.hide();
                        }
                    });
        }
    }

    private boolean check() {
        // Checks run in order and stop at the first failure with a toast: a valid mobile number, a
        // code of exactly six characters, a password of 6 to 18 characters after trimming, and a
        // confirmation equal to the password. For example, a five-character code returns false
        // with the six-digit message without the password being examined.
        if (!StringTools.isMobileNumber(et_phone.getText().toString().trim())){
            ToastUtils.showLongMsg("请输入正确的手机号");
        }else if (et_code.getText().toString().trim().length()!=6){
            ToastUtils.showLongMsg("请输入六位验证码");
        }else if ((et_old.getText().toString().trim().length()<6) || (et_old.getText().toString().trim().length()>18)){
            ToastUtils.showLongMsg("请输入6-18位密码");
        }else{
            // Reached only when the first password has a valid length, so a matching confirmation
            // meets the same length rule.
            if (!et_new.getText().toString().trim().equals(et_old.getText().toString().trim())){
                ToastUtils.showLongMsg("两次输入的密码不一致");
            }else{
                return true;
            }
        }
        return false;
    }

    @OnClick(R.id.tv_send)
    void sendCode(){
        if (!StringTools.isMobileNumber(et_phone.getText().toString().trim())){
            ToastUtils.showLongMsg("请输入正确的手机号");
        }else{
            avi.show();
            MobclickAgent.onEvent(this,"SSF36");
            // The countdown starts before the request is sent, so it runs even when sending fails.
            CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tv_send, 29999, 1000);
            mCountDownTimerUtils.start();
            PostVerificationBean bean = new PostVerificationBean();
            bean.setMobile(et_phone.getText().toString().trim());
            bean.setType("MP");
            // The request body is logged as JSON.
            Logger.i("getVerification","post: " + StringTools.gsonBean(bean));
            MyRetrofitUtil.getInstance().getVerification(bean)
                    .compose(RxSchedulersHelper.<GetVerificationBean>io_main())
                    .subscribe(new Observer<GetVerificationBean>() {
                        @Override
                        public void onCompleted() {

                        }
                        @Override
                        public void onError(Throwable e) {
                            Logger.i("getVerification","error: " + e.getMessage());
                            avi.hide();
                        }

                        @Override
                        public void onNext(GetVerificationBean body) {
                            if (body.isSuccess()){
                                ToastUtils.showShortMsg("验证码已发送");
                            }else{
                                ToastUtils.showLongMsg(body.getMsg());
                            }
                            avi.hide();
                        }
                    });
        }
    }

    @Override
    protected void onStop() {
        // When ChangeTokenUtil.checkToken returns false, changeToken is called before the activity
        // stops.
        if (!ChangeTokenUtil.checkToken())
            ChangeTokenUtil.changeToken();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page start and end are paired across onResume and onPause.
        MobclickAgent.onPageStart("ModifyPwdActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ModifyPwdActivity");
        MobclickAgent.onPause(this);
    }
}
