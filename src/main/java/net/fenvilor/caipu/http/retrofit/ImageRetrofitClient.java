/*
 * Builds a second Retrofit client with the same Gson and RxJava2 setup and an OkHttpClient from
 * createOkHttpClient; RetrofitFactory returns it for Server.image.
 */
package net.fenvilor.caipu.http.retrofit;

import net.fenvilor.caipu.constant.BuildManager;
import net.fenvilor.caipu.http.retrofit.interceptor.HandlerInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 图片服务器client
 */
public class ImageRetrofitClient extends BaseRetrofitClient {

    ImageRetrofitClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(BuildManager.COOK_BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(createOkHttpClient())
                .build();
    }

    /**
     * Runs during construction and stores the built client in okHttpClient, so getOkHttpClient
     * matches what Retrofit uses.
     */
    @Override
    protected OkHttpClient createOkHttpClient() {

        //HTTP请求数据、返回数据信息
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new RetrofitLog());
        // BODY level logs request and response headers and full bodies for every call.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new HandlerInterceptor())
                .addNetworkInterceptor(loggingInterceptor)
                .build();

        return okHttpClient;
    }

}
