package app.core.common.ui;

import com.drataro.activity.activities.ActManageNumbers;

import app.core.permission.PermissionActivity;

/**
 * Once the contacts permissions are granted, the add-contact dialog opens; a denial leaves the
 * screen as it is.
 */
public class ContactsPermissionCallback implements PermissionActivity.PermissionCallback {

    public final ActManageNumbers activity;

    public ContactsPermissionCallback(ActManageNumbers activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        ActManageNumbers.showAddNumberDialogFor(activity);
    }

    @Override
    public void onDenied(String[] deniedPermissions) {
    }
}
