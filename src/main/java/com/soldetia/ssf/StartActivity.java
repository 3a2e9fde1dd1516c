/*
 * Shows a splash screen and, after Constants.START_TIME milliseconds, sends the user to the right
 * screen. On first launch it opens GuideActivity. If no mobile number or password is saved, it
 * opens LoginActivity. Otherwise it posts the saved token to the lifecycle endpoint and opens
 * MainActivity or LoginActivity depending on the reply. The delayed Runnable is posted on a
 * Handler owned by this activity, and onDestroy removes it, so leaving the splash early cancels
 * the navigation. Every branch ends with finish(), so the splash never stays on the back stack.
 */
package com.soldetia.ssf;

import android.os.Handler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldetia.ssf.common.BaseActivity;
import com.soldetia.ssf.common.Constants;
import com.soldetia.ssf.internet.MyRetrofitUtil;
import com.soldetia.ssf.internet.RxSchedulersHelper;
import com.soldetia.ssf.login.activity.LoginActivity;
import com.soldetia.ssf.main.activity.MainActivity;
import com.soldetia.ssf.main.bean.GetLifecycleBean;
import com.soldetia.ssf.main.bean.PostLifecycleBean;
import com.soldetia.ssf.mine.activity.GuideActivity;
import com.soldetia.ssf.utils.Logger;
import com.soldetia.ssf.utils.SharedPreferenceHelper;
import com.soldetia.ssf.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import rx.Observer;

public class StartActivity extends BaseActivity {

    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    private Handler handler = new Handler();

    @Override
    protected int bindLayout() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        avi.hide();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag means the app has started before. While it is still false it is set to
                // true before GuideActivity opens, so the guide appears only once.
                if (!SharedPreferenceHelper.getIsFirstStartApp()) {
                    SharedPreferenceHelper.setIsFirstStartApp(true);
                    changeActivity(GuideActivity.class);
                    finish();
                }else {

                    // An empty saved mobile number or password skips the network check and goes
                    // straight to LoginActivity. Both values are written by LoginActivity after a
                    // successful login.
                    if (SharedPreferenceHelper.getUsernum().equals("")||SharedPreferenceHelper.getUserpwd().equals("")){
                        changeActivity(LoginActivity.class);
                        finish();
                    }else {
                        autoLogin();
                    }
                }
            }
        }, Constants.START_TIME);
    }

    /**
     * Shows the indicator, then posts the saved token to the lifecycle endpoint. A network error,
     * like a failed reply, falls back to LoginActivity. The activity finishes in every outcome.
     */
    private void autoLogin() {
        avi.show();
        PostLifecycleBean bean = new PostLifecycleBean();
        bean.setAppToken(SharedPreferenceHelper.getToken());
        Logger.i("lifecycle", "post");
        MyRetrofitUtil.getInstance().lifecycle(bean).compose(RxSchedulersHelper.io_main()).subscribe(new Observer<GetLifecycleBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.i("lifecycle", "error: " + e.getMessage());
                avi.hide();
                changeActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void onNext(GetLifecycleBean body) {
                if (body.isSuccess()) {
                    // A successful check replaces the saved token with the one returned and
                    // records the current time as the session time.
                    SharedPreferenceHelper.setToken(body.getData().getToken());
                    SharedPreferenceHelper.setTime(System.currentTimeMillis());
                    changeActivity(MainActivity.class);
                } else {
                    changeActivity(LoginActivity.class);
                    // On a failed check the token is cleared and the time is reset to 0 before the
                    // server's message is shown.
                    SharedPreferenceHelper.setToken("");
                    SharedPreferenceHelper.setTime(0);
                    ToastUtils.showLongMsg(body.getMsg());
                }
                avi.hide();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        //离开启动页后不再跳转
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * onResume and onPause report the same page name, so the analytics agent can pair the page
     * start with its end.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("StartActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("StartActivity");
        MobclickAgent.onPause(this);
    }
}
