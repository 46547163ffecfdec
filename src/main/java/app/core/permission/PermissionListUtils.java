/*
 * Copies a list of permission names into a String array sized to the list, so `toArray` fills it
 * directly. An empty list gives an empty array.
 */
package app.core.permission;

import java.util.List;

public class PermissionListUtils {
    public static String[] toStringArray(List<String> permissions) {
        return permissions.toArray(new String[permissions.size()]);
    }
}
