/*
 * Callbacks for a dialog with a checkbox: check changes plus negative and positive button presses.
 */
package app.core.util;

import android.content.DialogInterface;

public interface OnDialogCheckListener {
    void onCheckChanged(boolean checked);

    void onNegative(DialogInterface dialogInterface);

    void onPositive(DialogInterface dialogInterface);
}
