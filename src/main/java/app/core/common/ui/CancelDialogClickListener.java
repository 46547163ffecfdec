/*
 * Closes the add-contact dialog on a Cancel tap; nothing typed is read or stored, so the fields'
 * contents are dropped.
 */
package app.core.common.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.drataro.activity.activities.ActManageNumbers;

/**
 * "Cancel" of the add-contact dialog: closes it without keeping anything.
 */
public class CancelDialogClickListener implements View.OnClickListener {

    public final ActManageNumbers activity;
    public final AppCompatDialog dialog;

    public CancelDialogClickListener(ActManageNumbers activity, AppCompatDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
