/*
 * Static helpers that return device and app details as strings.
 */
package app.core.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class DeviceInfo2 {

    /**
     * Throws if the package manager cannot find this app's own package. split takes a regular
     * expression in which the dot matches any character; for example 2.5.1.release gives 2.5.1.
     */
    public static String getAppVersion(Context context) throws Exception {
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        if (!version.contains(".r")) {
            return version;
        }
        // Keeps only the part before the ".r" suffix
        return version.split(".r")[0];
    }

    public static String getManufacturer() {
        // Spaces are stripped, so a value such as Pixel 7 becomes Pixel7; getModel does the same.
        return Build.MANUFACTURER.replaceAll(" ", "");
    }

    public static String getModel() {
        return Build.MODEL.replaceAll(" ", "");
    }

    public static String getSdkVersion() {
        return "" + Build.VERSION.SDK_INT;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPlatform() {
        return "Android";
    }
}
