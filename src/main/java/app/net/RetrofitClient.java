package app.net;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.calladapter.ApiCallAdapterFactory;
import app.netlog.ApiClientHolder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.BuiltInConverters;
import retrofit2.CallAdapter;
import retrofit2.CompletableFutureCallAdapterFactory;
import retrofit2.DefaultCallAdapterFactory;
import retrofit2.OptionalConverterFactory;
import retrofit2.Platform;
import retrofit2.Retrofit;
import retrofit2.x_2;

/**
 * Holds one Retrofit instance built at class load and a cache of service proxies keyed by
 * interface.
 */
public final class RetrofitClient {
    public static final HashMap services = new HashMap();
    public static Retrofit retrofit;

    static {
        Retrofit.Builder builder = new Retrofit.Builder();
        OkHttpClient client = ApiClientHolder.client;
        // Class initialization fails if the shared client has not been set up yet.
        Objects.requireNonNull(client, "client == null");
        builder.b = client;
        ApiCallAdapterFactory callAdapterFactory = new ApiCallAdapterFactory();
        builder.e.add(callAdapterFactory);
        GsonConverterFactory gsonConverterFactory = new GsonConverterFactory();
        builder.d.add(gsonConverterFactory);
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.c(null, "https://api.example/");
        HttpUrl base = urlBuilder.a();
        List<String> pathSegments = base.f;
        // Relative endpoint paths resolve against this base, so its last path segment must be
        // empty, meaning the URL ends in a slash.
        boolean endsWithSlash = "".equals(pathSegments.get(pathSegments.size() - 1));
        if (!endsWithSlash) {
            throw new IllegalArgumentException("baseUrl must end in /: " + base);
        }
        builder.c = base;

        okhttp3.Call.Factory factory = builder.b;
        // The null check above throws first, so this fallback is never reached here.
        if (factory == null) {
            factory = new OkHttpClient();
        }
        Executor callbackExecutor = builder.a.a();
        ArrayList callAdapterFactories = new ArrayList<>(builder.e);
        Platform builderPlatform = builder.a;
        DefaultCallAdapterFactory defaultCallAdapterFactory = new DefaultCallAdapterFactory(callbackExecutor);
        // The custom call adapter is added before the platform defaults, so it is consulted first.
        callAdapterFactories.addAll(builderPlatform.a
                ? Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.a, defaultCallAdapterFactory})
                : Collections.singletonList(defaultCallAdapterFactory));
        // Capacity covers the built-in converter, the custom ones, and one more when the platform
        // flag is set.
        ArrayList converterFactories = new ArrayList<>(
                1 + builder.d.size() + (builder.a.a ? 1 : 0));
        // Built-in converters come first, so they win over Gson for the types they handle; the
        // optional converter comes last.
        converterFactories.add(new BuiltInConverters());
        converterFactories.addAll(builder.d);
        converterFactories.addAll(builder.a.a
                ? Collections.singletonList(OptionalConverterFactory.a)
                : Collections.emptyList());

        // The lists are wrapped unmodifiable, so the factory order fixed above cannot change
        // later.
        retrofit = new Retrofit(factory, builder.c,
                Collections.unmodifiableList(converterFactories),
                Collections.unmodifiableList(callAdapterFactories),
                callbackExecutor);
    }

    public static <T> T create(final Class<T> clazz) {
        Object service = services.get(clazz);
        if (service != null) {
            return (T) service;
        }
        final Retrofit retrofit = RetrofitClient.retrofit;
        final Platform platform = Platform.c;
        if (!clazz.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }

        // Walks the interface and every interface it extends; a generic one anywhere is rejected,
        // naming the top interface when the offender is inherited.
        ArrayDeque<Class<?>> check = new ArrayDeque<>(1);
        check.add(clazz);
        while (!check.isEmpty()) {

            Class<?> cls = check.removeFirst();
            if (cls.getTypeParameters().length != 0) {
                StringBuilder e = new StringBuilder("Type parameters are unsupported on ").append(cls.getName());
                if (cls != clazz) {
                    e.append(" which is an interface of ").append(clazz.getName());
                }
                throw new IllegalArgumentException(e.toString());
            }
            Collections.addAll(check, cls.getInterfaces());
        }
        // When retrofit.g is set, each declared method that is not static, and not a default
        // method on a platform with flag a set, goes through retrofit.b before the proxy exists.
        if (retrofit.g) {
            for (final Method method : clazz.getDeclaredMethods()) {
                if (!(platform.a && method.isDefault()) &&
                        !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }

        // The proxy is cached only after every check passed, so a rejected interface is never
        // stored.
        service = Proxy.newProxyInstance(
                clazz.getClassLoader(), new Class<?>[]{clazz}, new x_2(retrofit, clazz));
        services.put(clazz, service);
        return (T) service;
    }
}
