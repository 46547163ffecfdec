package app.core.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.activities.ActLogin;
import com.drataro.activity.activities.ActRateOnPlaystore;
import com.drataro.activity.model.request.RateTheAppRequest;
import com.drataro.activity.model.response.RateTheAppResponse;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.utility.AlertDialogManager;
import com.drataro.hei.activities.ActDashboard;
import com.drataro.hei.activities.ActWellness;

import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.badge.BadgeDrawable;
import app.core.permission.PermissionActivity;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.util.DeviceInfo2;
import app.core.util.OnDialogClickListener;
import app.core.util.SessionStore;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Base of the app's screens: toolbar, messages and dialogs, the session checks over the values the
 * login screens store, the login prompt, the notification badge, analytics, runtime permissions
 * (through PermissionActivity), logout and the rate-the-app prompt.
 * <p>
 * A screen hands itself to ApiClient as the listener and overrides the callbacks it needs; the
 * rate-the-app request sent from here answers through those same callbacks, and the screen passes
 * that answer to handleRateAppResponse.
 */
public class BaseActivity extends PermissionActivity implements View.OnClickListener, ApiListener {

    public static final String TAG = "BaseActivity";
    public static final String RATING_URL = "https://mobility.insurer.example/iponativeAPI/ServiceAPI/RatingData";

    /**
     * Stars given in the last rating dialog. handleRateAppResponse sends four or more to the store.
     */
    public int appRating;
    public AlertDialog networkDialog;

    //------------------------------ Toolbar ------------------------------

    /**
     * The toolbar becomes the action bar with a back arrow; each screen answers android.R.id.home.
     */
    public void setupToolbar(Toolbar toolbar, CharSequence title) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }
    }

    /**
     * Draws the count on the notification icon's "ic_badge" layer. "0" hides the badge.
     */
    public void setNotificationBadge(Context context, LayerDrawable icon, String count) {
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        BadgeDrawable badge = reuse instanceof BadgeDrawable ? (BadgeDrawable) reuse : new BadgeDrawable(context);
        badge.setText(count);
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    //------------------------------ Messages and dialogs ------------------------------

    /**
     * Shows the message in a snackbar at the bottom of the screen. context must be an Activity.
     */
    public Snackbar showMessage(Context context, String message) {
        return showFieldError(context, ((Activity) context).findViewById(android.R.id.content), message);
    }

    /**
     * Shows the message in a snackbar anchored on the given view, for example a dialog's focused
     * field, which a snackbar on the screen below would not reach.
     */
    public Snackbar showFieldError(Context context, View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));
        TextView textView = snackBarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        textView.setMaxLines(3);
        snackbar.show();
        return snackbar;
    }

    public void showAlert(Context context, String message) {
        AlertDialogManager.showAlert(context, getString(R.string.app_name), message);
    }

    /**
     * "Yes" calls listener.onNegative and "No" calls listener.onPositive, as in AlertDialogManager.
     */
    public void showConfirmDialog(Context context, OnDialogClickListener listener, String title, String message) {
        AlertDialogManager.showYesNoDialog(context, listener, title, message, true);
    }

    /**
     * Asks a user who is not logged in (or has no retail login) to log in, and opens the login
     * screen on "Login".
     */
    public void showLoginPrompt() {
        new AlertDialogManager(getLifecycle()).showConfirmDialog(this, new OnDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                dialog.dismiss();
                startActivity(new Intent(BaseActivity.this, ActLogin.class));
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }, getString(R.string.login), "Please login to continue.", getString(R.string.login), "Cancel", true);
    }

    /**
     * Offers the app's notification settings. enabled tells whether notifications are on now, and
     * action is the button text ("Allow" or "Disallow").
     */
    public void showNotificationSettingDialog(Context context, boolean enabled, String action) {
        String message = enabled ? "Notifications are on. You can turn them off in the app settings."
                : "Turn on notifications to get updates on your policies and claims.";
        new AlertDialogManager(getLifecycle()).showConfirmDialog(context, new OnDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                startActivity(intent);
            }
        }, getString(R.string.title_notifications), message, action, "Cancel", true);
    }

    /**
     * Camera and gallery stay closed while the image compression engine is not ready
     * (AppState.getEnabled() false).
     */
    public void showFeatureUnavailable() {
        showMessage(this, "Image upload is not available right now. Please try again later.");
    }

    public void showSlowNetworkDialog(Activity activity) {
        dismissNetworkDialog();
        networkDialog = new AlertDialog.Builder(activity)
                .setMessage("Your internet connection is slow. Please wait while we load your data.")
                .show();
    }

    public void dismissNetworkDialog() {
        if (networkDialog != null && networkDialog.isShowing()) {
            networkDialog.dismiss();
        }
    }

    //------------------------------ Session ------------------------------

    /**
     * A retail login stores NEW_EMAIL_ID, a corporate login new_loginId; logout removes both.
     */
    public boolean isLoggedIn() {
        return isRetailUser() || !TextUtils.isEmpty(AppPreferences.INSTANCE.getString("new_loginId", ""));
    }

    public boolean isRetailUser() {
        return !TextUtils.isEmpty(getUserEmail());
    }

    /**
     * A retail user whose wellness account was reached through the selected policy, whose members
     * are then fetched by that policy.
     */
    public boolean isPolicyUserLoggedIn() {
        return isRetailUser() && SessionStore.getSelectedPolicy(this) != null;
    }

    /**
     * Whether the selected policy insures several members (No_Of_Insured of its stored row), so
     * one of them must be picked.
     */
    public boolean hasMultipleUsers() {
        MyPolicies policy = SessionStore.getSelectedPolicy(this);
        return policy != null && !TextUtils.isEmpty(policy.getNoOfInsured())
                && Integer.parseInt(policy.getNoOfInsured().trim()) > 1;
    }

    public boolean isCorporateUser() {
        return "corporate".equalsIgnoreCase(AppPreferences.INSTANCE.getString("appUserType", ""));
    }

    /**
     * The user type that the retail login stores (USER_TYPE).
     */
    public String getUserType() {
        return AppPreferences.INSTANCE.getString("USER_TYPE", "");
    }

    public void setGuestMode(boolean guest) {
        AppPreferences.INSTANCE.put("isGuest", guest);
    }

    /**
     * The retail user's email, which the requests send as the user id.
     */
    public String getUserEmail() {
        return AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");
    }

    public String getInsuredName() {
        return (AppPreferences.INSTANCE.getString("FIRST_NAME", "") + " "
                + AppPreferences.INSTANCE.getString("LAST_NAME", "")).trim();
    }

    public String getUserMobile() {
        return AppPreferences.INSTANCE.getString("mobile", "");
    }

    /**
     * The corporate login id (email) that the corporate login stores.
     */
    public String getSalesEmail() {
        return AppPreferences.INSTANCE.getString("CRP_EMAIL_ID", "");
    }

    public String getSalesMobile() {
        return AppPreferences.INSTANCE.getString("crp_mobile", "");
    }

    /**
     * Identifies a user without a login in the analytics events: the device's Android ID.
     */
    public String getLoginId() {
        return DeviceInfo2.getAndroidId(this);
    }

    public boolean hasBankDetails() {
        return !TextUtils.isEmpty(getSavedBankDetails());
    }

    /**
     * The bank details JSON that the bank-details screens store under BANK_DETAIL.
     */
    public String getSavedBankDetails() {
        return AppPreferences.INSTANCE.getString("BANK_DETAIL", "");
    }

    /**
     * True until the terms screen stores "firstTime".
     */
    public boolean isFirstLaunch() {
        return !"1".equals(AppPreferences.INSTANCE.getString("firstTime", ""));
    }

    /**
     * True until the notification prompt has been shown once ("firstTimeNotification").
     */
    public boolean isNotificationPromptDue() {
        return !"1".equals(AppPreferences.INSTANCE.getString("firstTimeNotification", ""));
    }

    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    /**
     * Forgets the selected insured member and policy, so they are chosen again.
     */
    public void resetSessionState() {
        SessionStore.saveSelectedPolicy(this, null);
        SessionStore.saveSelectedUser(this, null);
    }

    /**
     * Clears the session, the stored records and the eVault files; with openLogin the login screen
     * replaces the whole back stack.
     */
    public void logout(boolean openLogin) {
        new ApiClient(this, this).clearUserData(this);
        if (openLogin) {
            Intent login = new Intent(this, ActLogin.class);
            login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(login);
            finish();
        }
    }

    //------------------------------ Analytics, window, permissions ------------------------------

    /**
     * Logs the event (a screen tag or a message), with the selected member for health policies.
     */
    public void logEvent(String message) {
        AppUtils.logEventWithMember(this, message);
    }

    /**
     * Keeps the soft keyboard closed when a form screen opens.
     */
    public void prepareWindow() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Closes the soft keyboard, before a request goes out and when the screen is destroyed.
     */
    public void releaseResources() {
        AppUtils.hideKeyboard(this);
    }

    /**
     * Camera and picture access for the image pickers and document downloads.
     */
    public String[] getRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Drive Safe records the user's trips from the phone's location.
     */
    public static final String[] DRIVE_SAFE_PERMISSIONS = {android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION};

    public boolean hasDriveSafePermissions() {
        for (String permission : DRIVE_SAFE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestDriveSafePermissions() {
        ActivityCompat.requestPermissions(this, DRIVE_SAFE_PERMISSIONS, 124);
    }

    //------------------------------ Policies ------------------------------

    /**
     * Maps a renewal label back to the policy's product type, for example "Two Wheeler" to "MOTOR".
     */
    public String getProductTypeForLabel(String label) {
        switch (label) {
            case "Motor":
                return "PRIVATE CAR";
            case "Two Wheeler":
                return "MOTOR";
            case "Health":
            case "Home":
            case "Travel":
                return label.toUpperCase();
            default:
                return "";
        }
    }

    /**
     * Saves the Base64 PDF under the download center and opens it in a viewer.
     */
    public void openPolicyDocument(Context context, String policyNo, String encodedPdf) {
        try {
            File folder = new File(getFilesDir(), "Acme Download Center/Policy Document");
            folder.mkdirs();
            File pdf = new File(folder, "policy_document_" + policyNo + ".pdf");
            try (FileOutputStream out = new FileOutputStream(pdf)) {
                out.write(Base64.decode(encodedPdf, Base64.DEFAULT));
            } catch (Exception e) {
                pdf.delete();
                throw e;
            }
            Uri uri = FileProvider.getUriForFile(context, "com.drataro.activity", pdf);
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW, uri);
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(pdfIntent, "Select"));
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
            showMessage(context, getString(R.string.no_data_found));
        }
    }

    /**
     * Opens the wellness services, which every user may see, logged in or not.
     */
    public void openHealthServices(Context context) {
        startActivity(new Intent(context, ActWellness.class));
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    //------------------------------ Rating ------------------------------

    /**
     * Asks for a star rating after a finished journey (category names it, for example
     * "MOTOR_CLAIM_REGISTRATION"). "Not now" or no stars opens the dashboard; a rating is sent as
     * RATE_THE_APP and its answer comes back through this screen's ApiListener callbacks.
     */
    public void showRatingDialog(final String category) {
        final RatingBar ratingBar = new RatingBar(this);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        FrameLayout frame = new FrameLayout(this);
        frame.addView(ratingBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        new AlertDialog.Builder(this)
                .setTitle("Rate us")
                .setMessage("How was your experience?")
                .setView(frame)
                .setCancelable(false)
                .setPositiveButton("Submit", (dialog, which) -> submitRating(category, (int) ratingBar.getRating()))
                .setNegativeButton("Not now", (dialog, which) -> openDashboard())
                .show();
    }

    private void submitRating(String category, int rating) {
        appRating = rating;
        if (rating < 1) {
            openDashboard();
            return;
        }
        RateTheAppRequest request = new RateTheAppRequest(getUserEmail(), String.valueOf(rating), "", category,
                getString(R.string.appname_topass), false, false, false, false);
        new ApiClient(this, this).postRequest(RequestType.RATE_THE_APP, RATING_URL, new Gson().toJson(request));
    }

    /**
     * Four or five stars lead to the store prompt; fewer get the server's thanks, then the dashboard.
     */
    public void handleRateAppResponse(String response) {
        String message = new Gson().fromJson(response, RateTheAppResponse.class).getMessage();
        if (appRating >= 4) {
            Intent intent = new Intent(this, ActRateOnPlaystore.class);
            intent.putExtra("message", message);
            startActivity(intent);
        } else {
            new AlertDialogManager(getLifecycle()).showActionDialog(this, new OnDialogClickListener() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();
                    openDashboard();
                }
            }, "Thank you", message, false);
        }
    }

    private void openDashboard() {
        Intent intent = new Intent(this, ActDashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
        finish();
    }

    //------------------------------ Callbacks a screen overrides ------------------------------

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onRequestStart(RequestType tag) {
    }

    @Override
    public void onFailure(RequestType tag, String response) {
    }

    @Override
    public void onError(RequestType tag, String response) {
    }

    @Override
    public void onSuccess(RequestType tag, String response) {
    }
}
