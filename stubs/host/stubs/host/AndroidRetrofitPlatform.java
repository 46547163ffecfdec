package stubs.host;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * Stand-in for the host's part of Retrofit, registered for every test and the start command in
 * robolectric.properties: on a device Retrofit finds the Android platform and hands each call's
 * result to the main thread; on the JVM that runs Robolectric it would stay on OkHttp's thread.
 * This shadow of retrofit2.Platform gives it the device's behaviour.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class AndroidRetrofitPlatform {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
