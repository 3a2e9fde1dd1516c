/*
 * Confirmation screen shown after registration, offering a path to real-name verification or to
 * the main screen. Each path opens its target, asks AppManager.finishPointActivity to finish the
 * activity kept under LoginActivity's class name, and then finishes this screen, so the login flow
 * is cleared before the user moves on. The back arrow only finishes this screen and leaves the
 * login activity in place. Analytics page tracking follows onResume and onPause.
 */
package com.soldetia.ssf.login.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetia.ssf.R;
import com.soldetia.ssf.common.BaseActivity;
import com.soldetia.ssf.main.activity.MainActivity;
import com.soldetia.ssf.mine.activity.RealNameActivity;
import com.soldetia.ssf.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

public class RegisterSuccessActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected int bindLayout() {
        return R.layout.activity_register_success;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // Uses the same title text as RegisterActivity.
        tv_title.setText("注册");
    }

    @OnClick(R.id.iv_back)
    void back(){
        finish();
    }

    @OnClick(R.id.btn_realname)
    void changeRealName(){
        changeActivity(RealNameActivity.class);
        // The key passed is the fully qualified class name from getName(), the same string used in
        // changeMain.
        AppManager.finishPointActivity(LoginActivity.class.getName());
        finish();
    }

    @OnClick(R.id.btn_main)
    void changeMain(){
        changeActivity(MainActivity.class);
        AppManager.finishPointActivity(LoginActivity.class.getName());
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("RegisterSuccessActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("RegisterSuccessActivity");
        MobclickAgent.onPause(this);
    }





}
