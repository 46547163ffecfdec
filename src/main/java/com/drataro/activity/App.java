package com.drataro.activity;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.userexperior.UserExperior;

import app.core.prefs.AppPreferences;
import d.u.a;
import d.u.b_2;

public class App extends b_2 {

    public static Context appContext;
    public static b_2 app;
    public static FirebaseAnalytics analytics;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        a.l(this);
    }

    public b_2 getApp() {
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
        e.g.c.b_2.f(getApplicationContext());
        UserExperior.startRecording(getApplicationContext(), "YOUR_USEREXPERIOR_APP_KEY");
        AppPreferences.INSTANCE.init(getApplicationContext());
    }



}
