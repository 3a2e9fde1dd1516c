/*
 * Supplies a reusable compose() transformer that subscribes an Observable on the io scheduler and
 * delivers its results on the Android main thread, so callers add one line per request.
 */
package com.soldetia.ssf.internet;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxSchedulersHelper {

    /**
     * 子线程请求,主线程回调
     */
    public static <T> Observable.Transformer<T, T> io_main() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
