package com.drataro.activity.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

import app.core.util.AppLogger;

/**
 * The onNewToken override calls the superclass, then reads the current instance token; only whether it is
 * null gets logged.
 */
public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        String recent_token = FirebaseInstanceId.getInstance().getToken();
        // the token itself is not written to the log
        AppLogger.error("mytag","Refreshed token: " + (recent_token != null ? "[received]" : "null"));
    }
}
