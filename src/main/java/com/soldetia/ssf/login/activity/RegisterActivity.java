/*
 * Collects a mobile number, an SMS verification code and a password, validates them locally, then
 * sends one of two asynchronous requests: one asks the server to send a registration code, the
 * other submits the registration itself. Each request is built as a bean, logged as JSON, composed
 * with RxSchedulersHelper.io_main and handled by an anonymous Observer that hides the shared avi
 * loading indicator on either outcome. A successful registration stores the returned token, the
 * current time, the returned mobile number and a salted hash of the password through
 * SharedPreferenceHelper, then opens RegisterSuccessActivity and closes this screen. The three
 * EditText fields are the only input state, and they are read again when a response arrives.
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
import com.soldetia.ssf.login.bean.GetRegisterBean;
import com.soldetia.ssf.login.bean.GetVerificationBean;
import com.soldetia.ssf.login.bean.PostRegisterBean;
import com.soldetia.ssf.login.bean.PostVerificationBean;
import com.soldetia.ssf.utils.CommonUtil;
import com.soldetia.ssf.utils.Logger;
import com.soldetia.ssf.utils.SharedPreferenceHelper;
import com.soldetia.ssf.utils.StringTools;
import com.soldetia.ssf.utils.ToastUtils;
import com.soldetia.ssf.view.CountDownTimerUtils;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import rx.Observer;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.et_pwd)
    EditText et_pwd;

    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_send)
    TextView tv_send;

    @Override
    protected int bindLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        tv_title.setText("注册");
        avi.hide();
    }

    @OnClick(R.id.iv_back)
    void back(){
        finish();
    }

    @OnClick(R.id.btn_register)
    void changeNext(){
        // Nothing is sent unless check() passes; check() already shows its own toast on failure,
        // so this branch simply does nothing.
        if(check()){
            avi.show();

            //注册
            PostRegisterBean bean = new PostRegisterBean();
            bean.setMobile(et_phone.getText().toString().trim());
            // The password sent to the server goes through CommonUtil.MD5, while the copy stored
            // locally on success goes through CommonUtil.saltedHash of the same trimmed text.
            bean.setPwd(CommonUtil.MD5(et_pwd.getText().toString().trim()));
            bean.setVerification(et_code.getText().toString().trim());
            Logger.i("register","post: "+ StringTools.gsonBean(bean));
            MyRetrofitUtil.getInstance().register(bean)
                    .compose(RxSchedulersHelper.<GetRegisterBean>io_main())
                    .subscribe(new Observer<GetRegisterBean>() {
                        // onCompleted does nothing, so both onError and onNext must hide the
                        // indicator themselves.
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only logged and the indicator hidden; the user gets no
                            // toast and the form stays filled in.
                            Logger.i("register","error: "+ e.getMessage());
                            avi.hide();
                        }

                        @Override
                        public void onNext(GetRegisterBean body) {
                            avi.hide();
                            // When isSuccess is false the server's msg is shown and the user stays
                            // on this screen with the input intact.
                            if(body.isSuccess()){
                                ToastUtils.showShortMsg("用户注册成功");

                                //存储信息
                                SharedPreferenceHelper.setToken(body.getData().getToken());
                                SharedPreferenceHelper.setTime(System.currentTimeMillis());
                                SharedPreferenceHelper.setUsernum(body.getData().getCustomer().getMobile());
                                // The password field is read again here at response time rather
                                // than captured when the request was built.
                                SharedPreferenceHelper.setUserpwd(CommonUtil.saltedHash(et_pwd.getText().toString().trim()));

                                //跳转
                                changeActivity(RegisterSuccessActivity.class);
                                // Finishing after opening the success screen keeps this form out
                                // of the back stack.
                                finish();
                            }else{
                                ToastUtils.showShortMsg(body.getMsg());
                            }
                        }
                    });
        }
    }


    /**
     * Rules are checked in order and stop at the first failure, so only one toast appears; for
     * example a valid number with a 5-character code reports the code and never checks the
     * password. Lengths are taken after trim, so the password must be 6 to 18 characters
     * inclusive: 6 and 18 pass, 5 and 19 fail.
     */
    private boolean check(){
        boolean isOK = false;
        if(!StringTools.isMobileNumber(et_phone.getText().toString().trim())){
            ToastUtils.showLongMsg("请输入正确的手机号");
        }else if(et_code.getText().toString().trim().length()!=6){
            ToastUtils.showLongMsg("请输入六位验证码");
        }else if(et_pwd.getText().toString().trim().length()<6 || et_pwd.getText().toString().trim().length()>18 ){
            ToastUtils.showLongMsg("请输入6-18位密码");
        }else{
            isOK = true;
        }
        return isOK;
    }

    @OnClick(R.id.tv_send)
    void sendCode(){
        // Only the phone number is validated before sending; the code and password fields may
        // still be empty.
        if(!StringTools.isMobileNumber(et_phone.getText().toString().trim())){
            ToastUtils.showLongMsg("请输入正确的手机号");
        }else{
            avi.show();

            //友盟统计
            MobclickAgent.onEvent(RegisterActivity.this, "SSF36");

            //验证码30s倒计时
            CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tv_send, 29999, 1000);
            mCountDownTimerUtils.start();

            //获取验证码请求
            PostVerificationBean bean = new PostVerificationBean();
            bean.setMobile(et_phone.getText().toString().trim());
            bean.setType("REG");
            Logger.i("getVerification","post: "+StringTools.gsonBean(bean));
            MyRetrofitUtil.getInstance().getVerification(bean)
                    .compose(RxSchedulersHelper.<GetVerificationBean>io_main())
                    .subscribe(new Observer<GetVerificationBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.i("getVerification","error: "+ e.getMessage());
                            avi.hide();
                        }

                        @Override
                        public void onNext(GetVerificationBean val) {
                            // On success only a toast is shown; the code itself reaches the user
                            // by SMS and must be typed into et_code.
                            if(val.isSuccess()){
                                ToastUtils.showShortMsg("验证码已发送");
                            }else{
                                ToastUtils.showLongMsg(val.getMsg());
                            }
                            avi.hide();
                        }
                    });
        }
    }

    @OnClick(R.id.tv_userpro)
    void changeRegPro(){
        // finish() is not called here, so this form is not closed when the agreement screen opens.
        changeActivity(UserRegProActivity.class);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("RegisterActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("RegisterActivity");
        MobclickAgent.onPause(this);
    }



}
