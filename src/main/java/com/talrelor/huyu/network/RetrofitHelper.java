/*
 * Builds one Retrofit service for the whole app on the first getInstance call, using Gson for
 * bodies and RxJava2 call adapters; MyApp.app must already exist by then, since both the base URL
 * and the stored token are read through it.
 */
package com.talrelor.huyu.network;

import com.talrelor.huyu.R;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the RetrofitService for the base URL in the base_url string resource; every request
 * carries the stored login token in the "token" header.
 */
public class RetrofitHelper {
    private final RetrofitService server;

    private RetrofitHelper() {
        // The interceptor reads the token on every request, so a new login applies to the next
        // call without rebuilding the client; with no token saved the header is sent empty.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", PreferenceUtil.getString(Constants.TOKEN, "")).build()))
                .build();
        server = new Retrofit.Builder()
                .baseUrl(MyApp.app.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);
    }

    public static RetrofitHelper getInstance() {
        return RetrofitHelperHolder.instance;
    }

    /**
     * Class loading creates the instance once, lazily and thread-safely.
     */
    private static class RetrofitHelperHolder {
        private static final RetrofitHelper instance = new RetrofitHelper();
    }

    public RetrofitService getServer() {
        return server;
    }
}
