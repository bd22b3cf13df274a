/*
 * Base for a client that owns one Retrofit and its OkHttpClient. Subclasses assign retrofit in
 * their constructor, so createApiService works only after that; getOkHttpClient returns whatever
 * createOkHttpClient stored.
 */
package net.fenvilor.caipu.http.retrofit;

import net.fenvilor.caipu.util.LogUtil;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public abstract class BaseRetrofitClient {


    protected Retrofit retrofit;
    protected OkHttpClient okHttpClient;

    public BaseRetrofitClient() {

    }

    public <T> T createApiService(Class<T> service) {
        return retrofit.create(service);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    protected abstract OkHttpClient createOkHttpClient();

    /**
     * Sends each OkHttp logging line to LogUtil; as an inner class it needs an enclosing client
     * instance.
     */
    protected class RetrofitLog implements HttpLoggingInterceptor.Logger {

        @Override
        public void log(String message) {
            LogUtil.outLogDetail(message)  ;
        }
    }

}
