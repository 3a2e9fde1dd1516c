/*
 * Lazily builds a single Yukicom client backed by Retrofit, using a custom SSL socket factory, a
 * 10-second connect timeout, Gson conversion and RxJava call adapters against Constants.BASE_URL.
 * Every screen calls getInstance() and then a Yukicom method, so all requests share one
 * OkHttpClient.
 */
package com.soldetia.ssf.internet;

import com.soldetia.ssf.common.Constants;
import com.soldetia.ssf.common.MyApp;
import com.soldetia.ssf.utils.SSLSocketFactoryUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyRetrofitUtil {

    private static Yukicom yukicom;

    private MyRetrofitUtil() {

    }

    /**
     * The first call builds and caches the proxy, and later calls return the cached one. A change
     * to Constants.BASE_URL after that first call therefore has no effect.
     */
    public static Yukicom getInstance() {
        if (yukicom == null) {
            //给请求设置配置
            OkHttpClient client = new OkHttpClient.Builder()
                    .sslSocketFactory(SSLSocketFactoryUtils.createSSLSocketFactory(MyApp.APP_CONTEXT))
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .hostnameVerifier(OkHostnameVerifier.INSTANCE)
                    .build();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
            yukicom = retrofit.create(Yukicom.class);
        }
        return yukicom;
    }

}
