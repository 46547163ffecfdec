package com.example.appinventiv.myapplication.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.Interceptor;

public class ApiBuilder {
    private static p.b_2 httpClient =
            new p.b_2();
    private static Retrofit.Builder retrofitBuilder =
            new Retrofit.Builder()
            .b("https://api.fitbit.com/1/")
            .a(GsonConverterFactory.create());
    public static <S> S createService(final Class<S> serviceClass, final String token) {
        // A null token still yields a header value, "Bearer null", since string concatenation
        // accepts null.
        final String basic = "Bearer " + token;
        httpClient.d(30, TimeUnit.SECONDS);
        httpClient.g(30, TimeUnit.SECONDS);
        httpClient.h(30, TimeUnit.SECONDS);
        // Each request through this interceptor gets the Authorization header set to basic, the
        // token captured by this call.
        httpClient.a(new Interceptor() {
            @Override
            public u intercept(Chain chain) throws IOException {
                s original = chain.request();
                // Request customization: add request headers
                s request = original.g()
                        .c("Authorization", basic)
                        .e(original.f(), original.a())
                        .b();
                // Only the rebuilt request is passed on, so the header reaches the server.
                return chain.proceed(request);
            }
        });
        p client = httpClient.b();
        Retrofit retrofit = retrofitBuilder
                .f(client)
                .d();
        return retrofit.d(serviceClass);
    }
}
