/*
 * Appends fixed client query parameters and the device's version name, MAC and device name to
 * every outgoing request URL. It then passes the rewritten request down the OkHttp chain and
 * returns the response untouched.
 */
package net.fenvilor.caipu.http.retrofit.interceptor;

import java.io.IOException;

import net.fenvilor.caipu.util.DeviceUtil;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HandlerInterceptor implements Interceptor{

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = handlerRequest(chain.request());

        return handlerResponse(chain, request);
    }

    private Request handlerRequest(Request request) {
        HttpUrl.Builder builder = request.url()
                .newBuilder()
                .addQueryParameter("os", "android")
                .addQueryParameter("appname", "meishi_android")
                .addQueryParameter("ver", DeviceUtil.getVersionName())
                .addQueryParameter("mac", DeviceUtil.getDeviceMac())
                .addQueryParameter("device", DeviceUtil.getDeviceName())
                .addQueryParameter("appversion", "0.9");

        // Rebuilds the request with its original method and body so only the URL changes;
        // addQueryParameter appends, so a URL that already has one of these names ends up with it
        // twice.
        return request
                .newBuilder()
                .method(request.method(), request.body())
                .url(builder.build())
                .build();
    }

    private Response handlerResponse(Chain chain, Request request) throws IOException {

        return chain.proceed(request);
    }

}
