/*
 * Collects a name and ID number for real-name verification and submits them. save runs check,
 * shows the spinner and posts the token, trimmed ID and name through MyRetrofitUtil. On success it
 * stores the returned token, refresh time and verified name, then moves to MainActivity and
 * closes. Failures show a toast and hide the spinner. Stopping the activity renews an expired
 * token, and resume/pause feed Umeng page statistics.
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
import com.soldetia.ssf.main.activity.MainActivity;
import com.soldetia.ssf.mine.bean.GetRealNameApplyBean;
import com.soldetia.ssf.mine.bean.PostRealNameApplyBean;
import com.soldetia.ssf.utils.ChangeTokenUtil;
import com.soldetia.ssf.utils.IDCardUtil;
import com.soldetia.ssf.utils.Logger;
import com.soldetia.ssf.utils.SharedPreferenceHelper;
import com.soldetia.ssf.utils.StringTools;
import com.soldetia.ssf.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import rx.Observer;

public class RealNameActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_id)
    EditText et_id;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;

    @Override
    protected int bindLayout() {
        return R.layout.activity_realname;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        tv_title.setText("实名认证");
        tv_num.setText(SharedPreferenceHelper.getUsernum());
        // The spinner starts hidden and is shown only while a request is running.
        avi.hide();
    }

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    /**
     * Only the ID field is validated, through IDCardUtil; the name is sent as entered after
     * trimming. Returns false and shows a toast when the ID is rejected.
     */
    private boolean check() {
        boolean isAccess = true;
        String identify = et_id.getText().toString().trim();
        if (!IDCardUtil.isIDCard(identify)) {
            ToastUtils.showLongMsg("请输入正确的身份证号");
            isAccess = false;
        }
        return isAccess;
    }

    @OnClick(R.id.tv_save)
    void save() {
        if (check()) {
            // Shown before the request; both onError and onNext hide it again.
            avi.show();
            PostRealNameApplyBean bean = new PostRealNameApplyBean();
            bean.setAppToken(SharedPreferenceHelper.getToken());
            bean.setIdentify(et_id.getText().toString().trim());
            bean.setName(et_name.getText().toString().trim());
            Logger.i("realNameApply", "post: " + StringTools.gsonBean(bean));
            MyRetrofitUtil.getInstance().realNameApply(bean)
                    .compose(RxSchedulersHelper.<GetRealNameApplyBean>io_main())
                    .subscribe(new Observer<GetRealNameApplyBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.i("realNameApply", "error: " + e.getMessage());
                            // Every error gives the same toast; the exception message goes only to
                            // the log.
                            ToastUtils.showLongMsg("网络超时");
                            avi.hide();
                        }

                        @Override
                        public void onNext(GetRealNameApplyBean getRealNameApplyBean) {
                            if (getRealNameApplyBean.isSuccess()) {
                                changeActivity(MainActivity.class);
                                // The reply carries a fresh token; saving it together with the
                                // current time restarts the one-hour window tested by
                                // ChangeTokenUtil.checkToken.
                                SharedPreferenceHelper.setToken(getRealNameApplyBean.getData().getToken());
                                SharedPreferenceHelper.setTime(System.currentTimeMillis());
                                // Stores the customer name returned by the server, not the text
                                // typed in the field.
                                SharedPreferenceHelper.setReal(getRealNameApplyBean.getData().getCustomer().getName());
                                finish();
                            } else {
                                // A rejection from the server shows the server's message and
                                // leaves the form open for another attempt.
                                ToastUtils.showLongMsg(getRealNameApplyBean.getMsg());
                            }
                            avi.hide();
                        }
                    });
        }
    }

    @Override
    protected void onStop() {
        // Same renewal as the other activities: the token counts as stale after an hour and is
        // replaced in the background.
        if(!ChangeTokenUtil.checkToken()) {
            ChangeTokenUtil.changeToken();
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RealNameActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RealNameActivity");
        MobclickAgent.onPause(this);
    }
}
