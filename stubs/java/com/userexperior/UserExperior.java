// Stand-in for the UserExperior session-recording SDK (no registry serves it): only the members
// the app calls; it records nothing and writes what it is told to the log.
package com.userexperior;

import android.content.Context;
import android.util.Log;

public final class UserExperior {
    private static final String TAG = "UserExperior";

    private UserExperior() {
    }

    public static void startRecording(Context context, String appKey) {
        Log.i(TAG, "startRecording");
    }

    public static void startTimer(String name) {
        Log.i(TAG, "startTimer " + name);
    }

    public static void endTimer(String name) {
        Log.i(TAG, "endTimer " + name);
    }

    public static void logEvent(String event) {
        Log.i(TAG, "event " + event);
    }

    public static void logMessage(String message) {
        Log.i(TAG, "message " + message);
    }

    public static void setDeviceLocation(double lat, double lng) {
        Log.i(TAG, "location " + lat + "," + lng);
    }
}
