/*
 * Callbacks for a dialog's negative and positive buttons, each given the dialog.
 */
package app.core.util;

import android.content.DialogInterface;

public interface OnDialogClickListener {
    void onNegative(DialogInterface dialogInterface);

    void onPositive(DialogInterface dialogInterface);
}
