/*
 * Builds the rationale text shown before permissions are requested again. Both methods return the
 * same fixed sentence, whatever denied list or context they receive.
 */
package app.core.permission;

import android.content.Context;

public class PermissionMessages {

    public static String buildRationaleMessage(String[] denied, Context context) {
        StringBuilder message = new StringBuilder("Some of functionality may not work properly if you cancel ");
        message.append("permission. Kindly allow it.");
        return message.toString();
    }

    public static String buildFallbackMessage(String[] denied, Context context) {
        return buildRationaleMessage(denied, context);
    }
}
