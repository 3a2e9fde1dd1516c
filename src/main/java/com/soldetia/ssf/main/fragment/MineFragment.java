/*
 * Account screen: it shows the installed version name, and each tapped row opens another screen or
 * changes stored session data. Most of these handlers also log an analytics event. clear logs the
 * user out: it starts the login screen, resets the stored token, time, user number, password,
 * real-name and preference values, and then finishes the host activity.
 */
package com.soldetia.ssf.main.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetia.ssf.R;
import com.soldetia.ssf.common.BaseFragment;
import com.soldetia.ssf.login.activity.LoginActivity;
import com.soldetia.ssf.login.activity.UserRegProActivity;
import com.soldetia.ssf.mine.activity.HelpOrFeedbackActivity;
import com.soldetia.ssf.mine.activity.ModifyPwdActivity;
import com.soldetia.ssf.mine.activity.PreferenceActivity;
import com.soldetia.ssf.mine.activity.RealNameActivity;
import com.soldetia.ssf.utils.SharedPreferenceHelper;
import com.soldetia.ssf.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class MineFragment extends BaseFragment {
    @BindView(R.id.iv_login)
    ImageView iv_login;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_check)
    TextView tv_check;
    /**
     * Filled once in initView from the package manager and used only for the version label.
     */
    private String versionName;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        tv_title.setText("我的");
        // The shared title bar's login image is hidden on this screen.
        iv_login.setVisibility(View.GONE);
        //统计
        MobclickAgent.onEvent(getActivity(), "SSF34");
        // Reads the version of this app's own package. If NameNotFoundException is thrown, the
        // trace is printed and the version label keeps its layout text.
        try {
            //获取版本号
            versionName=getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            //显示
            tv_version.setText("版本 V"+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.rl_help)
    void changeHelp(){
        MobclickAgent.onEvent(getActivity(), "SSF40");
        Intent intent = new Intent(getActivity(), HelpOrFeedbackActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_preference)
    void changePreference(){
        MobclickAgent.onEvent(getActivity(), "SSF39");
        Intent intent = new Intent(getActivity(), PreferenceActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_realname)
    void changeRealname(){
        MobclickAgent.onEvent(getActivity(), "SSF38");
        // The real-name screen opens only while the stored real-name value is empty, which is also
        // what clear writes. Otherwise a toast says the user is already verified.
        if (SharedPreferenceHelper.getReal().equals("")) {
            Intent intent = new Intent(getActivity(), RealNameActivity.class);
            startActivity(intent);
        }else{
            ToastUtils.showLongMsg("您已经实名认证");
        }
    }

    @OnClick(R.id.rl_modify)
    void changeModify(){
        Intent intent = new Intent(getActivity(), ModifyPwdActivity.class);
        startActivity(intent);
        MobclickAgent.onEvent(getActivity(), "SSF35");
    }

    @OnClick(R.id.btn_clear)
    void clear(){
        MobclickAgent.onEvent(getActivity(), "SSF42");
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        SharedPreferenceHelper.setToken("");
        SharedPreferenceHelper.setTime(0L);
        SharedPreferenceHelper.setUsernum("");
        SharedPreferenceHelper.setUserpwd("");
        SharedPreferenceHelper.setReal("");
        SharedPreferenceHelper.setPreference("");
        getActivity().finish();
    }

    @OnClick(R.id.tv_check)
    void checkVersion(){
        MobclickAgent.onEvent(getActivity(), "SSF41");
        ToastUtils.showShortMsg("已经是最新版本");
    }

    @OnClick(R.id.rl_pro)
    void changePro(){
        Intent intent = new Intent(getActivity(), UserRegProActivity.class);
        startActivity(intent);
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so each visible period of this page is timed.
        MobclickAgent.onPageStart("MineFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }
}
