/*
 * Gives subclasses a runtime-permission flow built on the activity's own permission callbacks.
 * `startPermissionCheck` stores the permissions, retry flag and callback, then `runPermissionFlow`
 * picks a branch. If everything is already granted, it calls `onGranted`. Otherwise it shows a
 * rationale dialog, or a settings dialog when preferences show an earlier request, or falls back
 * to the system request. Answers come back through `onRequestPermissionsResult` (code 100) and
 * `onActivityResult` (code 101 after the settings screen). `deniedPermissions` is a shared scratch
 * list that each check refills, so it holds the result of the most recent check only.
 */
package app.core.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.drataro.activity.R;

import app.core.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple runtime permissions helper.
 */
public abstract class PermissionActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Refilled by `hasDeniedPermissions`, `shouldShowRequestPermissionRationale`,
     * `findPreviouslyDenied` and `processPermissionResults`. Each clears it first.
     */
    public final List<String>  deniedPermissions = new ArrayList<>();
    /**
     * Replaced by this activity in `initialize`; permission requests and rationale checks go
     * through it.
     */
    public       AppCompatActivity host         = new AppCompatActivity();
    public       String[]      permissions;
    public       Context       context;
    public       PermissionCallback     callback;
    public       boolean       retryOnDeny     = false;
    public       String        rationaleOverride;
    /**
     * "permissionStatus" preferences: one boolean per permission name. It becomes true once the
     * permission has been requested and false again after a grant result.
     */
    public       SharedPreferences permissionPrefs;


    public interface PermissionCallback {
        void onGranted();

        void onDenied(String[] deniedPermissions);
    }

    public static void requestFromActivity(PermissionActivity activity, String[] rejected) {
        activity.requestPermissionsNow(rejected);
    }

    private void onRationaleCancelled(String[] rejected, DialogInterface dialog, int id) {
        // With `retryOnDeny`, cancelling the rationale leads on to the settings dialog instead of
        // reporting denial.
        if (retryOnDeny) {
            onPermanentlyDenied();
        } else if (callback != null) {
            callback.onDenied(rejected);
        }
    }

    private void openAppSettings(DialogInterface dialog, int id) {
        // The settings screen is opened only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI built from this app's package name opens this app's details page
                // in system settings.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                // onActivityResult case 101 reports the outcome once the user is back.
                startActivityForResult(intent, 101);
                dialog.dismiss();
            } catch (Exception e) {
                AppLogger.error("Exception", "" + e);
                dialog.dismiss();
            }
        }
    }

    public final void requestPermissionsNow(String[] rejected) {
        // Request code 100 is the one handled in `onRequestPermissionsResult`.
        ActivityCompat.requestPermissions(host, rejected, 100);
    }

    public void startPermissionCheck(String[] permissions, boolean retryOnDeny, PermissionCallback callback) {

        // No rationale override is passed, so the rationale dialog uses the fallback message.
        initialize(permissions, null, retryOnDeny, callback);
        runPermissionFlow();
    }

    public final boolean findPreviouslyDenied() {
        boolean found = false;
        deniedPermissions.clear();
        for (String permission : permissions) {
            if (permissionPrefs.getBoolean(permission, false)) {
                found = true;
                deniedPermissions.add(permission);
            }
        }
        return found;
    }

    public final void runPermissionFlow() {
        // On API 23 and above, with every permission granted, only `onGranted` runs and
        // preferences are left untouched. Below API 23, the else branch is always taken.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasDeniedPermissions()) {
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            // The order matters. Example: on a first run there is no rationale and no stored flag,
            // so the system request is made. After one denial, the rationale dialog is shown. When
            // rationale is no longer offered but a stored flag exists, the settings dialog is
            // shown.
            if (shouldShowRequestPermissionRationale()) {
                showRationaleDialog(PermissionListUtils.toStringArray(deniedPermissions));
            } else if (findPreviouslyDenied()) {
                onPermanentlyDenied();
            } else {
                requestPermissionsNow(permissions);
            }
            // Flags are written after the branch is chosen, so `findPreviouslyDenied` in this pass
            // sees only earlier runs.
            markPermissionsRequested();
        }

    }

    public final void initialize(String[] permissions, String rationaleOverride, boolean retryOnDeny, PermissionCallback callback) {
        // `host` and `context` must point at this activity before any request or dialog, and
        // `permissionPrefs` must be set before `findPreviouslyDenied` or
        // `markPermissionsRequested` runs.
        host = this;
        this.callback = callback;
        context = this;
        this.permissions = permissions;
        this.retryOnDeny = retryOnDeny;
        this.rationaleOverride = rationaleOverride;
        permissionPrefs = getSharedPreferences("permissionStatus", MODE_PRIVATE);
    }

    public final String getRationaleText() {
        if (rationaleOverride != null) {
            return rationaleOverride;
        }
        // Without an override, the message is built from the current `deniedPermissions`.
        return PermissionMessages.buildFallbackMessage(PermissionListUtils.toStringArray(deniedPermissions), this);
    }

    public final void onPermanentlyDenied() {
        showSettingsDialog();

    }

    public final boolean shouldShowRequestPermissionRationale() {
        boolean rationale = false;
        deniedPermissions.clear();
        for (String permission : permissions) {
            // Collects only the permissions for which the system advises showing a rationale;
            // these are the ones passed to the rationale dialog.
            if (ActivityCompat.shouldShowRequestPermissionRationale(host, permission)) {
                rationale = true;
                deniedPermissions.add(permission);
            }
        }
        return rationale;
    }

    public final void showRationaleDialog(final String[] rejected) {
        new AlertDialog.Builder(context)
                .setMessage(getRationaleText())
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // OK requests only the permissions that needed a rationale, not the full
                        // set.
                        requestFromActivity(PermissionActivity.this, rejected);
                    }
                }).
                setNegativeButton("cancel", (dialog, id) -> onRationaleCancelled(rejected, dialog, id)).
                setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    public final void showSettingsDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.permission_denied);
        builder.setMessage(R.string.permission_message);
        builder.setPositiveButton(R.string.settings, (dialog, id) -> openAppSettings(dialog, id));
        builder.setNegativeButton("Cancel", (dialog, id) -> {
            dialog.dismiss();
            if (callback != null) {
                // Refreshes `deniedPermissions` from the actual grant state before reporting it.
                hasDeniedPermissions();
                callback.onDenied(PermissionListUtils.toStringArray(deniedPermissions));
            }
        });
        builder.show();

    }

    public final boolean hasDeniedPermissions() {
        boolean hasDenied = false;
        deniedPermissions.clear();
        for (String permission : permissions) {
            // Checks the live grant state, unlike `findPreviouslyDenied`, which reads only stored
            // flags.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                hasDenied = true;
                deniedPermissions.add(permission);
            }
        }
        return hasDenied;
    }


    public final void markPermissionsRequested() {
        for (String permission : permissions) {
            // Each permission is committed with its own asynchronous `apply`.
            permissionPrefs.edit().putBoolean(permission, true).apply();
        }

    }

    public final void processPermissionResults(String[] permissions, int[] grantResults) {
        deniedPermissions.clear();
        // Walks `grantResults` and pairs index i with `permissions[i]`. For example, results
        // [GRANTED, DENIED] for [CAMERA, LOCATION] clear CAMERA's flag and leave LOCATION in the
        // denied list.
        for (int i = 0; i < grantResults.length; i++) {
            int result = grantResults[i];
            if (result != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            } else {
                permissionPrefs.edit().putBoolean(permissions[i], false).apply();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:

                // The result code from the settings screen is ignored; the grant state is read
                // again directly.
                hasDeniedPermissions();
                if (callback != null) {
                    if (!hasDeniedPermissions()) {
                        callback.onGranted();
                    } else {
                        callback.onDenied(PermissionListUtils.toStringArray(deniedPermissions));
                    }
                }
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                processPermissionResults(permissions, grantResults);
                if (callback != null) {
                    if (deniedPermissions.isEmpty()) {
                        callback.onGranted();
                    } else if (retryOnDeny) {
                        runPermissionFlow();
                    } else {
                        callback.onDenied(PermissionListUtils.toStringArray(deniedPermissions));
                    }
                }
                break;

        }
    }

}
