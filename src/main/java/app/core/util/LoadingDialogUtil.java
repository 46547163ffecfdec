/*
 * Shows and hides one app-wide loading dialog held in a static field; each show dismisses the
 * previous dialog, creates a new one and puts the given message in the title of a custom layout.
 */
package app.core.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;

import com.drataro.activity.R;

public class LoadingDialogUtil {
    public static final String TAG = "s0";
    public static ProgressDialog dialog;

    public static void show(Context context, boolean isCancelable, String message) {
        // The context must be an Activity or the cast throws; nothing is shown for an Activity
        // that is finishing.
        if (!((Activity) context).isFinishing()) {
            try {
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
                dialog.show();
            } catch (Exception ex) {
                AppLogger.logException(TAG, ex);
            }
            if (dialog != null) {
                dialog.setIndeterminate(true);
                // The layout is set after show and tvTitle is looked up in it, so
                // custom_loading_dialog must contain a TextView with that id.
                dialog.setContentView(R.layout.custom_loading_dialog);
                ((TextView) dialog.findViewById(R.id.tvTitle)).setText(message);
                dialog.setCancelable(isCancelable);
            }
        }
    }

    public static void hide() {
        try {
            // Calling this with no dialog, or with one already dismissed, does nothing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
            AppLogger.logException(TAG, ex);
        }
    }
}
