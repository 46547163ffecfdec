package com.samsung.android.sdk.healthdata;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Samsung Health Data SDK's HealthConnectionErrorResult (a proprietary SDK with
 * no registry coordinate): why the Samsung Health app could not be reached, and whether the user
 * can mend it. resolve() opens the app's store page (install or upgrade) or the app itself.
 */
public class HealthConnectionErrorResult {
    public static final int CONNECTION_FAILURE = 1;
    public static final int PLATFORM_NOT_INSTALLED = 2;
    public static final int OLD_VERSION_PLATFORM = 4;
    public static final int PLATFORM_DISABLED = 6;
    public static final int USER_AGREEMENT_NEEDED = 9;

    static final String PLATFORM_PACKAGE = "com.sec.android.app.shealth";

    private final int errorCode;
    private final boolean hasResolution;

    public HealthConnectionErrorResult(int errorCode, boolean hasResolution) {
        this.errorCode = errorCode;
        this.hasResolution = hasResolution;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return hasResolution;
    }

    public void resolve(Activity activity) {
        if (!hasResolution) return;
        Intent intent;
        if (errorCode == PLATFORM_NOT_INSTALLED || errorCode == OLD_VERSION_PLATFORM) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PLATFORM_PACKAGE));
        } else {
            intent = activity.getPackageManager().getLaunchIntentForPackage(PLATFORM_PACKAGE);
        }
        if (intent == null) return;
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no store or app on this device to open
        }
    }
}
