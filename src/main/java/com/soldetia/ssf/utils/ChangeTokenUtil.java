/*
 * Renews the app token on a time basis. checkToken compares the current time with the time saved
 * alongside the last token. When more than an hour has passed, callers call changeToken, which
 * posts the current token to the lifecycle endpoint and saves the returned token with a new
 * timestamp.
 */
package com.soldetia.ssf.utils;

import com.soldetia.ssf.internet.MyRetrofitUtil;
import com.soldetia.ssf.internet.RxSchedulersHelper;
import com.soldetia.ssf.main.bean.GetLifecycleBean;
import com.soldetia.ssf.main.bean.PostLifecycleBean;

import rx.Observer;

public class ChangeTokenUtil {
    public static void changeToken() {
        // No request is made while the stored token is an empty string.
        if (!SharedPreferenceHelper.getToken().equals("")) {
            PostLifecycleBean postLifecycleBean = new PostLifecycleBean();
            postLifecycleBean.setAppToken(SharedPreferenceHelper.getToken());
            Logger.i("lifecycle", "post: " + StringTools.gsonBean(postLifecycleBean));
            MyRetrofitUtil.getInstance().lifecycle(postLifecycleBean)
                    .compose(RxSchedulersHelper.<GetLifecycleBean>io_main())
                    .subscribe(new Observer<GetLifecycleBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are only logged; the saved time stays old, so the next
                            // checkToken still reports expiry and a later stop tries again.
                            Logger.i("lifecycle", "error: " + e.getMessage());
                        }

                        @Override
                        public void onNext(GetLifecycleBean lifecycleBean) {
                            if (lifecycleBean.isSuccess()) {
                                SharedPreferenceHelper.setToken(lifecycleBean.getData().getToken());
                                SharedPreferenceHelper.setTime(System.currentTimeMillis());
                            } else {
                                ToastUtils.showLongMsg(lifecycleBean.getMsg());
                            }
                        }
                    });
        }
    }

    public static boolean checkToken() {
        boolean isAccess = true;
        long nowTime = System.currentTimeMillis();
        // The limit is 60*60*1000 = 3,600,000 ms, one hour. A token saved at 10:00 and checked at
        // 11:05 gives 3,900,000 ms, so the method returns false.
        if (nowTime - SharedPreferenceHelper.getTime() > 60 * 60 * 1000) {
            Logger.i("ChangeTokenUtil", "token is out of time");
            isAccess = false;
        } else {
            Logger.i("ChangeTokenUtil", "token is not out of time");
        }
        return isAccess;
    }
}
