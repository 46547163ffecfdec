package com.drataro.activity;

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
}
