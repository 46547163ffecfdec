package com.drataro.activity;

import java.lang.reflect.Field;
import java.security.Security;

/**
 * Robolectric starts this in place of App (it looks for Test + the application's class name):
 * it registers the test-only AndroidKeyStore before App.onCreate builds the encrypted preferences.
 */
public class TestApp extends App {

    static {
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new FakeAndroidKeyStore());
    }

    @Override
    public void onCreate() {
        // Material's SnackbarManager is one for the process, which runs all the tests: a snackbar an
        // earlier test left showing would hold back each new one until its dismissal, which that
        // test's main looper never ran. Each test starts with none.
        try {
            Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            manager.setAccessible(true);
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
