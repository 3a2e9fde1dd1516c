/*
 * Hosts the app's three top-level fragments in a ViewPager driven by a bottom RadioGroup, and
 * checks the installed version against the server when the screen is built. initView binds views,
 * sends the version request, then creates the fragments; the pager and the radio group each listen
 * to the other so swiping and tapping stay in step. hideRadioGroup and showRadioGroup let other
 * code toggle the bottom bar. Back must be pressed twice within one second to close the screen,
 * and every onStop renews the login token when ChangeTokenUtil reports it expired.
 */
package com.soldetia.ssf.main.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldetia.ssf.R;
import com.soldetia.ssf.common.BaseActivity;
import com.soldetia.ssf.common.BaseFragment;
import com.soldetia.ssf.internet.MyRetrofitUtil;
import com.soldetia.ssf.internet.RxSchedulersHelper;
import com.soldetia.ssf.main.adapter.FragmentAdapter;
import com.soldetia.ssf.main.bean.GetGetAppVersion;
import com.soldetia.ssf.main.bean.PostGetAppVersion;
import com.soldetia.ssf.main.fragment.MainFragment;
import com.soldetia.ssf.main.fragment.MineFragment;
import com.soldetia.ssf.main.fragment.ProjectsFragment;
import com.soldetia.ssf.utils.ChangeTokenUtil;
import com.soldetia.ssf.utils.Logger;
import com.soldetia.ssf.utils.StringTools;
import com.soldetia.ssf.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class MainActivity extends BaseActivity {

    @BindView(R.id.rg_bottom)
    RadioGroup rg_bottom;

    @BindView(R.id.viewPage)
    ViewPager viewPage;


    private ProjectsFragment projectsFragment;
    private MainFragment mainFragment;
    private MineFragment mineFragment;

    private List<BaseFragment> fragmentList = new ArrayList<>();
    private FragmentAdapter fragmentAdapter;

    /**
     * Holds the time of the last back press that showed the exit hint; starting at 0 means the
     * first press always shows the hint, because the current time minus 0 is far above 1000.
     */
    private long exitTime = 0;
    private String versionName;

    @Override
    protected int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        initVersion();

        //加载Fragment
        initFragment();

    }

    private void initVersion() {
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        PostGetAppVersion bean = new PostGetAppVersion();
        bean.setCurrentVersion(versionName);
        Logger.i("getAppVersion","post: "+StringTools.gsonBean(bean));
        MyRetrofitUtil.getInstance().getAppVersion(bean)
                .compose(RxSchedulersHelper.<GetGetAppVersion>io_main())
                .subscribe(new Observer<GetGetAppVersion>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.i("getAppVersion", "error: " + e.getMessage());
                    }

                    @Override
                    public void onNext(GetGetAppVersion body) {
                        if (body.isSuccess()){
                            // Any difference from lastVersion counts as an update, not only a
                            // higher number; for example installed "1.2" against server "1.3"
                            // triggers it. A null versionName never equals a non-null lastVersion,
                            // so it also triggers.
                            if (!body.getData().getLastVersion().equals(versionName)){
                                if (body.getData().isForceUpdate()){
                                    ToastUtils.showLongMsg("版本重大升级，请更新App后使用");
                                    // A forced update closes this screen right after the toast; an
                                    // optional one only shows the toast.
                                    finish();
                                }else {
                                    ToastUtils.showLongMsg("有新版本发布，请更新");
                                }
                            }
                        }else {
                            ToastUtils.showLongMsg(body.getMsg());
                        }
                    }
                });
    }

    public void hideRadioGroup(){
        // GONE removes the bar from layout entirely, unlike INVISIBLE, which would keep its space.
        rg_bottom.setVisibility(View.GONE);
    }

    public void showRadioGroup(){
        rg_bottom.setVisibility(View.VISIBLE);
    }

    private void initFragment() {
        //创建Fragment对象
        mainFragment = new MainFragment();
        projectsFragment = new ProjectsFragment();
        mineFragment = new MineFragment();

        //添加集合
        fragmentList.add(mainFragment);
        fragmentList.add(projectsFragment);
        fragmentList.add(mineFragment);

        //Adapter
        fragmentAdapter = new FragmentAdapter(fragmentList,getSupportFragmentManager());
        // With only three pages, a limit of 3 keeps every fragment's view alive while swiping, so
        // no page is rebuilt when revisited.
        viewPage.setOffscreenPageLimit(3);
        viewPage.setAdapter(fragmentAdapter);
        viewPage.setCurrentItem(0);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page indexes follow the order fragments were added to fragmentList: 0 main, 1
                // projects, 2 mine. Checking a button fires the radio listener, which then asks
                // for the page already selected.
                switch (position){
                    case 0:
                        rg_bottom.check(R.id.rb_main);
                        break;
                    case 1:
                        rg_bottom.check(R.id.rb_project);
                        break;
                    case 2:
                        rg_bottom.check(R.id.rb_mine);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rg_bottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Radio ids map back to the same indexes used in onPageSelected; the two switches
                // and the fragmentList order must stay in step.
                switch (checkedId){
                    case R.id.rb_main:
                        viewPage.setCurrentItem(0);
                        break;
                    case R.id.rb_project:
                        viewPage.setCurrentItem(1);
                        break;
                    case R.id.rb_mine:
                        viewPage.setCurrentItem(2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For example, a press at 5000 ms shows the hint and sets exitTime to 5000; a press at
        // 5600 ms is 600 ms later, not above 1000, so the screen finishes; a press at 6200 ms
        // would show the hint again. Returning true stops the default back handling in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 1000) {
                ToastUtils.showShortMsg("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 当应用退到后台时，判断token过期时间，更改token
     */
    @Override
    protected void onStop() {
        //登陆是否过期
        if(!ChangeTokenUtil.checkToken()){
            // The token check runs before super.onStop and on every stop, including when another
            // activity of the app covers this one.
            ChangeTokenUtil.changeToken();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Only the session is tracked here; unlike the register screens, no onPageStart and
        // onPageEnd pair is recorded.
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }


}
