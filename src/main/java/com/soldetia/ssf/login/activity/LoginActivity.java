/*
 * Login screen that also requests storage and phone-state permissions when it opens. changeMain
 * validates the input through check and posts the mobile number with the MD5 of the password to
 * the login endpoint. On success it saves the token, time, mobile number, a salted hash of the
 * password and the customer name in SharedPreferenceHelper, then opens MainActivity. StartActivity
 * later reads the saved mobile number and password to decide whether to try an automatic session
 * check. The back key closes MainActivity along with this screen.
 */
package com.soldetia.ssf.login.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetia.ssf.R;
import com.soldetia.ssf.common.BaseActivity;
import com.soldetia.ssf.internet.MyRetrofitUtil;
import com.soldetia.ssf.internet.RxSchedulersHelper;
import com.soldetia.ssf.login.bean.GetLoginBean;
import com.soldetia.ssf.login.bean.PostLogin;
import com.soldetia.ssf.main.activity.MainActivity;
import com.soldetia.ssf.utils.AppManager;
import com.soldetia.ssf.utils.CommonUtil;
import com.soldetia.ssf.utils.Logger;
import com.soldetia.ssf.utils.SharedPreferenceHelper;
import com.soldetia.ssf.utils.StringTools;
import com.soldetia.ssf.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import rx.Observer;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    @BindView(R.id.iv_back)
    LinearLayout iv_back;

    @Override
    protected int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        tv_title.setText("登录");
        // The title bar's back control is hidden; leaving the screen goes through the device back
        // key, handled in onKeyDown.
        iv_back.setVisibility(View.GONE);
        avi.hide();

        // If either permission is missing, both are requested together with request code 3, and
        // the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(LoginActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                    3);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // If request is cancelled, the result arrays are empty. Each refused permission counts,
        // and they are asked for again unless the user chose not to be asked again.
        boolean refused = false;
        boolean askable = false;
        for (int i = 0; i < grantResults.length; i++) {
            refused |= grantResults[i] != PackageManager.PERMISSION_GRANTED;
            askable |= ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
        }
        // With request code 3 and at least one refusal, the toast is shown. If any permission is
        // still askable, the whole original array is requested again, so every refusal brings
        // another prompt. A cancelled request has empty arrays, which leaves refused false and
        // does nothing.
        if (requestCode == 3 && refused) {
            ToastUtils.showLongMsg("此权限是必要的权限，请给予");
            if (askable) {
                ActivityCompat.requestPermissions(LoginActivity.this, permissions, 3);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
    }

    @OnClick(R.id.tv_reg)
    void changeRegister() {
        changeActivity(RegisterActivity.class);
    }

    @OnClick(R.id.tv_forget)
    void changeForget() {
        changeActivity(ForgetActivity.class);
    }

    @OnClick(R.id.bt_login)
    void changeMain() {
        // Nothing is sent unless check passes; a failed check has already shown its own toast.
        if (check()) {
            avi.show();
            PostLogin bean = new PostLogin();
            // The server receives the MD5 of the trimmed password, while a different value, the
            // salted hash, is stored on success.
            bean.setPwd(CommonUtil.MD5(et_pwd.getText().toString().trim()));
            bean.setMobile(et_phone.getText().toString().trim());
            Logger.i("login", "post");
            MyRetrofitUtil.getInstance().
                    login(bean).compose(RxSchedulersHelper.<GetLoginBean>io_main()).
                    subscribe(new Observer<GetLoginBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any error produces the timeout toast, and the screen stays open for
                            // another try.
                            Logger.i("login", "error: " + e.getMessage());
                            ToastUtils.showLongMsg("网络超时");
                            avi.hide();
                        }

                        @Override
                        public void onNext(GetLoginBean body) {

                            // On failure the screen stays with the server message shown. The
                            // indicator is hidden after either outcome.
                            if (body.isSuccess()) {
                                ToastUtils.showShortMsg("登陆成功");
                                SharedPreferenceHelper.setToken(body.getData().getToken());
                                SharedPreferenceHelper.setTime(System.currentTimeMillis());
                                SharedPreferenceHelper.setUsernum(body.getData().getCustomer().getMobile());
                                // The stored password is CommonUtil.saltedHash of the typed text,
                                // not the MD5 sent to the server. StartActivity only tests it for
                                // emptiness and authenticates with the token.
                                SharedPreferenceHelper.setUserpwd(CommonUtil.saltedHash(et_pwd.getText().toString().trim()));
                                SharedPreferenceHelper.setReal(body.getData().getCustomer().getName());
                                changeActivity(MainActivity.class);
                                finish();

                            } else {
                                ToastUtils.showLongMsg(body.getMsg());
                            }
                            avi.hide();
                        }
                    });

        }
    }

    /**
     * Stops at the first failure with its own toast. The mobile number must pass
     * StringTools.isMobileNumber, and the trimmed password must be 6 to 18 characters; for
     * example, 19 characters is rejected.
     */
    private boolean check() {
        if (!StringTools.isMobileNumber(et_phone.getText().toString().trim())) {
            ToastUtils.showLongMsg("手机号格式不正确");
            return false;
        }
        if (et_pwd.getText().toString().trim().length() < 6 || et_pwd.getText().toString().trim().length() > 18) {
            ToastUtils.showLongMsg("请输入6-18位密码");
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back-key down, MainActivity is finished by class name through AppManager and then
        // this screen is finished. Returning true keeps the default back handling from also
        // running.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            AppManager.finishPointActivity(MainActivity.class.getName());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same page name in onResume and onPause so the analytics agent pairs the page start and end.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }
}
