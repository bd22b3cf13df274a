/*
 * Lazy singleton that hands out one cached client per Server value: ipark maps to
 * CookRetrofitClient and image to ImageRetrofitClient. Each client is built on its first request
 * and reused afterwards, so all callers share its Retrofit and OkHttpClient.
 */
package net.fenvilor.caipu.http.retrofit;

public class RetrofitFactory {

    private static RetrofitFactory retrofitFactory;

    private CookRetrofitClient iparkRetrofitClient;
    private ImageRetrofitClient imageRetrofitClient;

    private RetrofitFactory() {

    }

    public static RetrofitFactory getRetrofitFactory() {
        if (retrofitFactory == null) {
            retrofitFactory = new RetrofitFactory();
        }
        return retrofitFactory;
    }

    public BaseRetrofitClient create(Server server) {
        BaseRetrofitClient retrofitClient;
        // Switching on a null server throws NullPointerException; the default branch falls back to
        // the ipark client.
        switch (server) {
            case ipark:
                retrofitClient = getIparkRetrofitClient();
                break;
            case image:
                retrofitClient = getImageRetrofitClient();
                break;
            default:
                retrofitClient = getIparkRetrofitClient();
                break;
        }
        return retrofitClient;
    }

    private CookRetrofitClient getIparkRetrofitClient() {
        if (iparkRetrofitClient == null) {
            iparkRetrofitClient = new CookRetrofitClient();
        }
        return iparkRetrofitClient;
    }

    private ImageRetrofitClient getImageRetrofitClient() {
        if (imageRetrofitClient == null) {
            imageRetrofitClient = new ImageRetrofitClient();
        }
        return imageRetrofitClient;
    }

    public enum Server {
        ipark, image
    }

}
