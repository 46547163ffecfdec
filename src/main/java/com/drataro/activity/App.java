package com.drataro.activity;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.userexperior.UserExperior;

import app.core.prefs.AppPreferences;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
public class App extends MultiDexApplication {

    public static Context appContext;
    public static MultiDexApplication app;
    public static FirebaseAnalytics analytics;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public MultiDexApplication getApp() {
        return app;
    }


    @Override
    public void onCreate() {
        // appContext and app stay null until onCreate runs; earlier callers of getAppContext or
        // getApp get null.
        super.onCreate();
        app = this;
        appContext = this;
        analytics = FirebaseAnalytics.getInstance(this);
        com.google.firebase.FirebaseApp.initializeApp(getApplicationContext());
        UserExperior.startRecording(getApplicationContext(), "YOUR_USEREXPERIOR_APP_KEY");
        AppPreferences.INSTANCE.init(getApplicationContext());
    }



}
