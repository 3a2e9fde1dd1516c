/*
 * Shows a three-page swipeable intro with a row of radio-button dots and a login button on the
 * last page. The pager and the dots are kept in step both ways: picking a dot moves the pager, and
 * a page change checks the matching dot. The page views are inflated here and handed to
 * GuidePagerAdatper, so the page count and the index mapping in both switches must agree.
 */
package com.soldetia.ssf.mine.activity;

import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldetia.ssf.R;
import com.soldetia.ssf.common.BaseActivity;
import com.soldetia.ssf.login.activity.LoginActivity;
import com.soldetia.ssf.mine.adapter.GuidePagerAdatper;
import com.soldetia.ssf.utils.ChangeTokenUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity{
    private List<View> viewList = new ArrayList<>();
    @BindView(R.id.rg_point)
    RadioGroup rg_point;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    private GuidePagerAdatper guidePagerAdatper;
    private Button btn_login;
    @Override
    protected int bindLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        // Binding has to happen before initListener touches rg_point and viewPage.
        ButterKnife.bind(this);
        LayoutInflater lf = LayoutInflater.from(this);
        View view1 = lf.inflate(R.layout.guide_view_one,null);
        View view2= lf.inflate(R.layout.guide_view_two,null);
        View view3 = lf.inflate(R.layout.guide_view_three,null);
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);
        guidePagerAdatper = new GuidePagerAdatper(viewList);
        viewPage.setAdapter(guidePagerAdatper);
        // The button belongs to the third page's inflated layout, not the activity's own layout.
        // It is therefore looked up on view3 rather than bound by ButterKnife.
        btn_login = (Button) view3.findViewById(R.id.btn_login);
        initListener();
    }

    private void initListener() {
        rg_point.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Dot ids map to pager indices 0, 1 and 2; an unknown id does nothing.
                switch (checkedId){
                    case R.id.rb_one:
                        viewPage.setCurrentItem(0);
                        break;
                    case R.id.rb_two:
                        viewPage.setCurrentItem(1);
                        break;
                    case R.id.rb_three:
                        viewPage.setCurrentItem(2);
                        break;
                }
            }
        });

        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the dot mapping, so a new page needs a case here and in the dot switch.
                switch (position){
                    case 0:
                        rg_point.check(R.id.rb_one);
                        break;
                    case 1:
                        rg_point.check(R.id.rb_two);
                        break;
                    case 2:
                        rg_point.check(R.id.rb_three);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after starting login removes the guide from the back stack.
                changeActivity(LoginActivity.class);
                finish();
            }
        });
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
        // Page tracking is paired, started in onResume and ended in onPause under the same name.
        MobclickAgent.onPageStart("GuideActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GuideActivity");
        MobclickAgent.onPause(this);
    }
}
