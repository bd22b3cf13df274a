package net.fenvilor.caipu.http.retrofit;

import android.os.Handler;
import android.os.Looper;

import net.fenvilor.caipu.constant.BuildManager;
import net.fenvilor.caipu.http.retrofit.interceptor.HandlerInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 业务服务器client
 */
public class CookRetrofitClient extends BaseRetrofitClient {

    CookRetrofitClient() {
        // createOkHttpClient also stores the client in okHttpClient, so getOkHttpClient works
        // after construction.
        retrofit = new Retrofit.Builder()
                .baseUrl(BuildManager.COOK_BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(createOkHttpClient())
                // Callbacks touch views, so they run on the main thread. Retrofit picks that by
                // itself only on a Dalvik VM; saying it here keeps it so on any host.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }

    @Override
    protected OkHttpClient createOkHttpClient() {

        //HTTP请求数据、返回数据信息
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new RetrofitLog());
        // BODY logs headers and full request and response bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // HandlerInterceptor runs once per call; the network logger sees each retry and redirect
        // separately.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new HandlerInterceptor())
                .addNetworkInterceptor(loggingInterceptor)
                .build();

        return okHttpClient;
    }

}
