/*
 * Builds Retrofit service proxies whose requests carry a bearer token. The OkHttp and Retrofit
 * builders are static and shared, so each createService call reconfigures them before building. It
 * sets the timeouts, replaces the interceptor, then builds a new client and Retrofit instance from
 * the shared builders.
 */
package com.example.appinventiv.myapplication.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.Interceptor;
import stubs.ServerSetting;

public class ApiBuilder {
    private static OkHttpClient.Builder httpClient =
            new OkHttpClient.Builder();
    private static Retrofit.Builder retrofitBuilder =
            new Retrofit.Builder()
            .baseUrl("https://api.fitbit.com/1/")
            .addConverterFactory(GsonConverterFactory.create());
    public static <S> S createService(final Class<S> serviceClass, final String token) {
        final String basic = "Bearer " + token;
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.writeTimeout(30, TimeUnit.SECONDS);
        // Removes the interceptor added by earlier calls, so the shared builder holds only the one
        // for this token instead of one more per call.
        httpClient.interceptors().clear();
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // Request customization: add request headers
                Request request = original.newBuilder()
                        .header("Authorization", basic)
                        .method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            }
        });
        OkHttpClient client = httpClient.build();
        // Replaces the base URL set on the shared builder with whatever ServerSetting.url returns
        // for it.
        Retrofit retrofit = retrofitBuilder
                .baseUrl(ServerSetting.url("https://api.fitbit.com/1/"))
                .client(client)
                .build();
        return retrofit.create(serviceClass);
    }
}
