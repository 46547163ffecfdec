package com.example.appinventiv.myapplication.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import l.p;
import l.s;
import l.u;

import o.m_2;
import o.p.b.a;

import okhttp3.Interceptor;

public class ApiBuilder {
    private static p.b_2 httpClient =
            new p.b_2();
    private static m_2.b_2 retrofitBuilder =
            new m_2.b_2()
            .b("https://api.fitbit.com/1/")
            .a(a.d());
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
        m_2 retrofit = retrofitBuilder
                .f(client)
                .d();
        return retrofit.d(serviceClass);
    }
}
