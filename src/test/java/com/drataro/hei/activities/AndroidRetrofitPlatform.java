package com.drataro.hei.activities;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * On a device Retrofit hands each call's result to the main thread; on the JVM that runs the tests
 * it would stay on OkHttp's thread. This shadow gives the tests the device's behaviour (use it with
 * instrumentedPackages = "retrofit2").
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class AndroidRetrofitPlatform {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
