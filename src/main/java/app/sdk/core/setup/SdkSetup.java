package app.sdk.core.setup;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Makes the SDKs the launcher uses next ready: the splash logs analytics events and reads the
 * instance-id token right after this call.
 */
public final class SdkSetup {

    private SdkSetup() {
    }

    public static void init(Context context) {
        FirebaseApp.initializeApp(context.getApplicationContext());
    }
}
