/*
 * Prepares the process before any screen runs: multidex is installed as the base context attaches,
 * then onCreate stores this instance in static fields, starts analytics, session recording and
 * preferences, and installs a crash handler. The static fields stay null until onCreate has run,
 * so getAppContext and getApp return null if called before that.
 */
package com.drataro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.userexperior.UserExperior;

import app.core.prefs.AppPreferences;
import com.drataro.activity.activities.ActCrashConfirmation;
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
        // Secondary dex files must be loaded here, before onCreate, so that classes outside the
        // main dex resolve when onCreate uses them.
        MultiDex.install(this);
    }

    public MultiDexApplication getApp() {
        return app;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        appContext = this;
        analytics = FirebaseAnalytics.getInstance(this);
        com.google.firebase.FirebaseApp.initializeApp(getApplicationContext());
        UserExperior.startRecording(getApplicationContext(), "YOUR_USEREXPERIOR_APP_KEY");
        AppPreferences.INSTANCE.init(getApplicationContext());
        // A crash on any thread opens the crash screen with the error and ends the process; where
        // the process lives on (a test host), the handler that was there before still reports it.
        Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            // NEW_TASK is required to start an activity from an application context, and
            // CLEAR_TASK drops the task's existing activities so the crash screen stands alone;
            // the stack trace travels as text under the key ERROR.
            startActivity(new Intent(this, ActCrashConfirmation.class).putExtra("ERROR", Log.getStackTraceString(error))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            Process.killProcess(Process.myPid());
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, error);
            }
        });
    }



}
