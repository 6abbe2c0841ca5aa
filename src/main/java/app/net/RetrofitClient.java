/*
 * Builds one Retrofit instance when the class loads, using the shared OkHttp client,
 * ApiCallAdapterFactory, the Gson converter factory and a base URL that a system property can
 * override. create keeps one proxy per service interface in a map, so repeated calls for the same
 * class get the same instance.
 */
package app.net;

import java.util.HashMap;
import java.util.Objects;

import app.calladapter.ApiCallAdapterFactory;
import app.netlog.ApiClientHolder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitClient {
    public static final HashMap services = new HashMap();
    public static Retrofit retrofit;

    static {
        Retrofit.Builder builder = new Retrofit.Builder();
        OkHttpClient client = ApiClientHolder.client;
        // Class initialisation fails with NullPointerException when ApiClientHolder.client has not
        // been set.
        Objects.requireNonNull(client, "client == null");
        builder.client(client);
        ApiCallAdapterFactory callAdapterFactory = new ApiCallAdapterFactory();
        builder.addCallAdapterFactory(callAdapterFactory);
        GsonConverterFactory gsonConverterFactory = new GsonConverterFactory();
        builder.addConverterFactory(gsonConverterFactory);
        // The system property api.base.url points the app at another server (a stand-in on this
        // machine); without it the app talks to its own host.
        builder.baseUrl(System.getProperty("api.base.url", "https://api.example/"));
        retrofit = builder.build();
    }

    public static <T> T create(final Class<T> clazz) {
        // The first request for an interface builds its proxy and stores it under the Class key.
        // The unchecked casts rely on each key mapping only to a proxy of that class.
        Object service = services.get(clazz);
        if (service != null) {
            return (T) service;
        }
        service = retrofit.create(clazz);
        services.put(clazz, service);
        return (T) service;
    }
}
