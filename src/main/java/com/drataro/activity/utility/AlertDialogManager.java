/*
 * Builds the app's dialogs and can show them. Static create helpers return a configured dialog
 * that is not yet shown, for the caller to fill and show. The other builders fill a dialog from a
 * layout and show it in one call. Most builders follow one order: pick a style, drop the title
 * feature, set the layout, clear the window background and place the window, then look up views by
 * id and wire the buttons to the listener. In every listener-driven builder the cancel button
 * calls onPositive and the OK button calls onNegative, each with its own dialog. No click handler
 * here dismisses the dialog, so the listener must. Several instance methods keep their dialog in
 * the public field, and the destroy callback dismisses whatever that field holds.
 */
package com.drataro.activity.utility;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;

import app.core.util.OnDialogClickListener;
import app.core.util.OnDialogCheckListener;

/**
 * Instance state is only the last stored dialog; static helpers share nothing with instances and
 * keep no reference to what they create.
 */
public class AlertDialogManager implements LifecycleObserver {
    /**
     * Null until showRetryDialog, showOverlayPermissionDialog, showConfirmDialog,
     * showDontShowAgainDialog, showOptionalButtonsDialog or showActionDialog runs. Each of those
     * overwrites it, so only the newest of them is dismissed on destroy. showDelinkPolicyDialog,
     * showSimpleDialog and showOverlayDialog keep their dialogs in locals and never touch it.
     */
    public AppCompatDialog dialog;

    public AlertDialogManager(Lifecycle lifecycle) {
        // Registering at construction means the owner's ON_DESTROY reaches onDestroy through the
        // generated adapter without any further wiring by the caller.
        lifecycle.addObserver(this);
    }

    /**
     * Shows a top-anchored dialog with two buttons and caller texts. It cannot be cancelled and
     * uses an overlay window type, which lets it appear above other apps. The platform allows that
     * only while the app holds the draw-over-other-apps permission.
     */
    public static void showCustomDialog(Context context, OnDialogClickListener onDialogClickListener, String title, String message,
                                        String positiveButtonText, String negativeButtonText, boolean showCancel) {
        AppCompatDialog customDialog = new AppCompatDialog(context, R.style.dialogFromTop);
        // Must precede setContentView, because a window feature cannot be requested once content
        // has been added; reordering throws at runtime.
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // TYPE_APPLICATION_OVERLAY exists only from API 26. From then on, apps must use it for
        // overlay windows in place of TYPE_SYSTEM_ALERT, so the type is picked by SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            customDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            customDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // The layout must hold btn_ok, btn_cancel, tvTitle and tv_content; a missing id makes
        // findViewById return null and the next setText throw.
        customDialog.setContentView(R.layout.custom_dialog_ok_cancel);
        // Clearing the window background leaves only the layout's own drawing visible, without the
        // default dialog frame behind it.
        customDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // A dialog window is centred by default; TOP moves it to the top edge, where the
        // dialogFromTop style is paired with it.
        customDialog.getWindow().setGravity(Gravity.TOP);
        // With cancel off, back presses and outside touches do nothing, so a button tap is the
        // only way to leave.
        customDialog.setCancelable(false);
        // findViewById casts to the declared type, so the layout's view must be a MaterialButton
        // or a subclass, or a ClassCastException follows.
        MaterialButton btnOk = customDialog.findViewById(R.id.btn_ok);
        btnOk.setText(positiveButtonText);
        MaterialButton btnCancel = customDialog.findViewById(R.id.btn_cancel);
        btnCancel.setText(negativeButtonText);
        // GONE, unlike INVISIBLE, removes the cancel button from layout, so the OK button can take
        // its space.
        if (showCancel) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }

        AppCompatTextView tvTitle = customDialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        AppCompatTextView tvMessage = customDialog.findViewById(R.id.tv_content);
        tvMessage.setText(message);

        btnCancel.setOnClickListener(view -> onDialogClickListener.onPositive(customDialog));
        btnOk.setOnClickListener(view -> onDialogClickListener.onNegative(customDialog));

        customDialog.show();
    }

    /**
     * Same layout with the layout's own button labels in a normal application window, which needs
     * an Activity context for its window token. It stays cancelable, so back can close it without
     * any listener call.
     */
    public static void showOkCancelDialog(Context context, OnDialogClickListener onDialogClickListener, String title,
                                          String message, boolean showCancel) {
        AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialogFromTop);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_ok_cancel);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.TOP);
        MaterialButton btnOk = dialog.findViewById(R.id.btn_ok);
        MaterialButton btnCancel = dialog.findViewById(R.id.btn_cancel);
        if (showCancel) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        AppCompatTextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        AppCompatTextView tvMessage = dialog.findViewById(R.id.tv_content);
        tvMessage.setText(message);
        btnCancel.setOnClickListener(view -> onDialogClickListener.onPositive(dialog));
        btnOk.setOnClickListener(view -> onDialogClickListener.onNegative(dialog));
        dialog.show();
    }

    /**
     * Labels are set in code, so a tap on No, the cancel button, calls onPositive and a tap on Yes
     * calls onNegative.
     */
    public static void showYesNoDialog(Context context, OnDialogClickListener onDialogClickListener, String title,
                                       String message, boolean showCancel) {
        AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialogFromTop);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // With both flags off, neither back nor a touch outside closes it, and the user must pick
        // Yes or No, or OK alone when showCancel is false.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog_ok_cancel);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.TOP);
        MaterialButton btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setText("Yes");
        MaterialButton btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setText("No");
        if (showCancel) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        AppCompatTextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        AppCompatTextView tvMessage = dialog.findViewById(R.id.tv_content);
        tvMessage.setText(message);
        btnCancel.setOnClickListener(view -> onDialogClickListener.onPositive(dialog));
        btnOk.setOnClickListener(view -> onDialogClickListener.onNegative(dialog));
        dialog.show();
    }

    /**
     * Builder-made alert whose single OK only dismisses it. It cannot be cancelled, so OK is the
     * only exit, and no callback reports the close.
     */
    public static void showAlert(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Overlay-window version with the notification layout and that layout's own labels. Like
     * showCustomDialog, it needs the overlay permission to appear and is non-cancelable.
     */
    public static void showNotificationDialog(Context context, OnDialogClickListener onDialogClickListener, String title,
                                              String message, boolean showCancel) {
        AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialogFromTop);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // This layout must still supply btn_ok, btn_cancel, tvTitle and tv_content, or the lookups
        // below return null.
        dialog.setContentView(R.layout.custom_dialog_ok_cancel_notification);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.setCancelable(false);
        // Typed as AppCompatButton, which a MaterialButton in the layout also satisfies because it
        // extends AppCompatButton.
        AppCompatButton btnOk = dialog.findViewById(R.id.btn_ok);
        AppCompatButton btnCancel = dialog.findViewById(R.id.btn_cancel);
        if (showCancel) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        AppCompatTextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        AppCompatTextView tvMessage = dialog.findViewById(R.id.tv_content);
        tvMessage.setText(message);
        btnCancel.setOnClickListener(view -> onDialogClickListener.onPositive(dialog));
        btnOk.setOnClickListener(view -> onDialogClickListener.onNegative(dialog));
        dialog.show();
    }

    private void onRetryCancel(OnDialogClickListener onDialogClickListener, View view) {
        onDialogClickListener.onPositive(dialog);
    }

    private void onRetryOk(OnDialogClickListener onDialogClickListener, View view) {
        onDialogClickListener.onNegative(dialog);
    }

    private void onOverlayCancel(OnDialogCheckListener onDialogCheckListener, View view) {
        onDialogCheckListener.onPositive(dialog);
    }

    private void onOverlayOk(OnDialogCheckListener onDialogCheckListener, View view) {
        onDialogCheckListener.onNegative(dialog);
    }

    private void onConfirmCancel(OnDialogClickListener onDialogCheckListener, View view) {
        onDialogCheckListener.onPositive(dialog);
    }

    private void onConfirmOk(OnDialogClickListener onDialogCheckListener, View view) {
        onDialogCheckListener.onNegative(dialog);
    }

    private void onDontShowCancel(OnDialogCheckListener onDialogCheckListener, View view) {
        onDialogCheckListener.onPositive(dialog);
    }

    private void onDontShowOk(OnDialogCheckListener onDialogCheckListener, View view) {
        onDialogCheckListener.onNegative(dialog);
    }


    private void onNotifyCancel(OnDialogClickListener onDialogClickListener, View view) {
        onDialogClickListener.onPositive(dialog);
    }

    private void onNotifyOk(OnDialogClickListener onDialogClickListener, View view) {
        onDialogClickListener.onNegative(dialog);
    }

    private void onActionCancel(OnDialogClickListener onDialogClickListener, View view) {
        onDialogClickListener.onPositive(dialog);
    }

    private void onActionOk(OnDialogClickListener onDialogClickListener, View view) {
        onDialogClickListener.onNegative(dialog);
    }

    /**
     * The returned dialog is created, so its views can be looked up, but not shown.
     */
    public static AlertDialog createCustomDialog(Context context, int resource) {
        AlertDialog dialog = new AlertDialog.Builder(context).setView(resource).create();
        // Dialog.create runs onCreate, where AlertDialog installs the view given to the builder;
        // before that, findViewById on the result returns null.
        dialog.create();
        return dialog;
    }

    /**
     * Returns an unshown dialog whose size, look and placement come from the dialogFullScreen
     * style alone; the caller fills its views and shows it.
     */
    public static AppCompatDialog createFullScreenDialog(Context context, int resource) {
        AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialogFullScreen);
        dialog.setContentView(resource);
        return dialog;
    }

    /**
     * Differs from createFullScreenDialog only in the style used, which carries the animation.
     */
    public static AppCompatDialog createFullScreenAnimatedDialog(Context context, int resource) {
        AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialogFullScreenAnimation);
        dialog.setContentView(resource);
        return dialog;
    }

    /**
     * Returns an unshown, title-less dialog with a clear background, anchored to the top edge; the
     * caller must show it.
     */
    public static AppCompatDialog createTopDialog(Context context, int resource) {
        AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialogFromTop);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(resource);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.TOP);
        Window window = dialog.getWindow();
        // MATCH_PARENT width makes the window span the screen, and WRAP_CONTENT height makes it
        // only as tall as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Counterpart of createTopDialog, anchored to the bottom edge with the bottom style and the
     * same full-width, content-high sizing.
     */
    public static AppCompatDialog createBottomDialog(Context context, int resource) {
        AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialogFromBottom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(resource);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    public static AppCompatDialog createPlainDialog(Context context, int resource) {
        // No style is passed, so the context's default dialog theme applies; no gravity or size is
        // set, so that theme alone places the window.
        AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(resource);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    /**
     * Uses the top style but sets no gravity or layout, so position and size come from the style
     * and window defaults.
     */
    public static AppCompatDialog createTopDialogUnsized(Context context, int resource) {
        AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialogFromTop);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(resource);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    /**
     * Always shows the cancel button and relabels OK as Retry, so a Retry tap calls onNegative. It
     * stays cancelable, and the dialog is stored in the field so onDestroy can close it.
     */
    public void showRetryDialog(Context context, OnDialogClickListener onDialogClickListener, String title,
                                String message, String positiveButtonText, String negativeButtonText) {
        dialog = new AppCompatDialog(context, R.style.dialogFromTop);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_ok_cancel);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.TOP);
        // Typed as plain Button, so any button class in the layout fits this lookup.
        Button btnOk = dialog.findViewById(R.id.btn_ok);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setVisibility(View.VISIBLE);
        btnOk.setText("Retry");
        AppCompatTextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        AppCompatTextView tvMessage = dialog.findViewById(R.id.tv_content);
        tvMessage.setText(message);
        // The local pins this dialog, so a later call that overwrites the field does not change
        // which dialog the click callbacks pass on.
        AppCompatDialog retryDialog = dialog;
        btnCancel.setOnClickListener(view -> onDialogClickListener.onPositive(retryDialog));
        btnOk.setOnClickListener(view -> onDialogClickListener.onNegative(retryDialog));
        if (null != dialog) {
            // The context is cast to Activity, so a non-Activity context throws here. A finishing
            // Activity skips the show, since adding a window for it can fail with a bad-token
            // error. The dialog is then still built and stored.
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Fills the delink layout with the policy type and number instead of a title and message. It
     * stays cancelable and is shown without a finishing check. It lives in a local only, so
     * onDestroy never dismisses it.
     */
    public void showDelinkPolicyDialog(Context context, OnDialogClickListener onDialogClickListener, String policyType,
                                       String policyNumber) {
        AppCompatDialog delinkPolicyDialog = new AppCompatDialog(context, R.style.dialogFromTop);
        delinkPolicyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        delinkPolicyDialog.setContentView(R.layout.custom_dialog_delink_policy);
        delinkPolicyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        delinkPolicyDialog.getWindow().setGravity(Gravity.TOP);
        MaterialButton btnOk = delinkPolicyDialog.findViewById(R.id.btn_ok);
        MaterialButton btnCancel = delinkPolicyDialog.findViewById(R.id.btn_cancel);
        AppCompatTextView textPolicyName = delinkPolicyDialog.findViewById(R.id.textPolicyName);
        textPolicyName.setText(policyType);
        AppCompatTextView textPolicyNumber = delinkPolicyDialog.findViewById(R.id.textPolicyNumber);
        textPolicyNumber.setText(policyNumber);
        btnCancel.setOnClickListener(view -> onDialogClickListener.onPositive(delinkPolicyDialog));
        btnOk.setOnClickListener(view -> onDialogClickListener.onNegative(delinkPolicyDialog));
        delinkPolicyDialog.show();
    }

    /**
     * Parameter order is negative text before positive, unlike showConfirmDialog, so swapping them
     * swaps the button labels. The dialog is stored in the field and cannot be cancelled.
     */
    public void showOverlayPermissionDialog(Context context, OnDialogCheckListener onDialogClickListener, String title,
                                            String message, String negativeButtonText, String positiveButtonText, boolean showCancel) {
        dialog = new AppCompatDialog(context, R.style.dialogFromTop);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_overlay_permission);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.setCancelable(false);
        Button btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setText(positiveButtonText);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setText(negativeButtonText);
        AppCompatCheckBox dontShowAgain = dialog.findViewById(R.id.chkDontShow);
        // The checkbox starts hidden, so in this dialog the user cannot toggle it even though a
        // listener is attached below.
        dontShowAgain.setVisibility(View.GONE);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        TextView tvMessage = dialog.findViewById(R.id.tv_content);
        RelativeLayout relativeLayout = dialog.findViewById(R.id.rl);
        RelativeLayout relativeLayoutTitle = dialog.findViewById(R.id.rlTitle);
        ImageView ivDown = dialog.findViewById(R.id.ivDown);
        TextView tvStatus = dialog.findViewById(R.id.tv_status);

        // Tapping the arrow hides it, reveals the rl block and puts a fixed explanation into the
        // message view. Before that tap, the message view shows whatever the layout gives it.
        ivDown.setOnClickListener(v -> {
            ivDown.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
            tvMessage.setText("Notification may include information regarding policy, claim and other services.\nRequest you to enable the screen overlay permission in your phone settings,you will see notification on top of the screen while you are using the application.\nIf you do not want to allow this permission, you will still be able to receive and see notifications in notification screen.\nWe recommend to enable it for better experience.");
        });

        AppCompatDialog overlayDialog = dialog;
        btnCancel.setOnClickListener(view -> onDialogClickListener.onPositive(overlayDialog));
        btnOk.setOnClickListener(view -> onDialogClickListener.onNegative(overlayDialog));
        // Checkbox changes go straight to the listener as they happen; nothing here stores the
        // state.
        dontShowAgain.setOnCheckedChangeListener((compoundButton, isChecked) ->
                onDialogClickListener.onCheckChanged(isChecked));
        if (null != dialog) {
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Stored and non-cancelable, with caller texts given positive first. showCancel hides the
     * cancel button when false, leaving OK alone.
     */
    public void showConfirmDialog(Context context, OnDialogClickListener onDialogClickListener, String title,
                                  String message, String positiveButtonText, String negativeButtonText, boolean showCancel) {
        dialog = new AppCompatDialog(context, R.style.dialogFromTop);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_ok_cancel);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.setCancelable(false);
        MaterialButton btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setText(positiveButtonText);
        MaterialButton btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setText(negativeButtonText);
        if (showCancel) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        AppCompatTextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        AppCompatTextView tvMessage = dialog.findViewById(R.id.tv_content);
        tvMessage.setText(message);
        AppCompatDialog confirmDialog = dialog;
        btnCancel.setOnClickListener(view -> onDialogClickListener.onPositive(confirmDialog));
        btnOk.setOnClickListener(view -> onDialogClickListener.onNegative(confirmDialog));
        if (null != dialog) {
            if (!((Activity) context).isFinishing()) {
                // Same Activity cast and finishing guard as showRetryDialog.
                dialog.show();
            }
        }
    }

    /**
     * Adds a don't-show checkbox to the stored, non-cancelable two-button dialog; texts are given
     * negative first, as in showOverlayPermissionDialog.
     */
    public void showDontShowAgainDialog(Context context, OnDialogCheckListener onDialogClickListener, String title,
                                        String message, String negativeButtonText, String positiveButtonText, boolean showCancel) {
        dialog = new AppCompatDialog(context, R.style.dialogFromTop);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_dont_show);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.setCancelable(false);
        MaterialButton btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setText(positiveButtonText);
        MaterialButton btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setText(negativeButtonText);
        AppCompatCheckBox dontShowAgain = dialog.findViewById(R.id.chkDontShow);
        if (showCancel) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        AppCompatTextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        AppCompatTextView tvMessage = dialog.findViewById(R.id.tv_content);
        tvMessage.setText(message);
        AppCompatDialog dontShowDialog = dialog;
        btnCancel.setOnClickListener(view -> onDialogClickListener.onPositive(dontShowDialog));
        btnOk.setOnClickListener(view -> onDialogClickListener.onNegative(dontShowDialog));
        // Each toggle reports its new state at once, so by the time a button fires the listener
        // has already seen the user's final choice.
        dontShowAgain.setOnCheckedChangeListener((compoundButton, isChecked) ->
                onDialogClickListener.onCheckChanged(isChecked));
        // Same Activity cast and finishing guard as showRetryDialog.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * The local named dialog shadows the field, so this dialog is never tracked for onDestroy. It
     * stays cancelable and keeps the layout's labels.
     */
    public void showSimpleDialog(Context context, OnDialogClickListener onDialogClickListener, String title,
                                 String message, boolean showCancel) {
        AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialogFromTop);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_ok_cancel);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.TOP);
        MaterialButton btnOk = dialog.findViewById(R.id.btn_ok);
        MaterialButton btnCancel = dialog.findViewById(R.id.btn_cancel);
        if (showCancel) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        AppCompatTextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        AppCompatTextView tvMessage = dialog.findViewById(R.id.tv_content);
        tvMessage.setText(message);
        btnCancel.setOnClickListener(view -> onDialogClickListener.onPositive(dialog));
        btnOk.setOnClickListener(view -> onDialogClickListener.onNegative(dialog));
        dialog.show();
    }

    /**
     * Runs through the generated adapter at ON_DESTROY. It dismisses only the dialog in the field,
     * and only while it is showing, so a null field or a closed dialog leaves nothing to do. This
     * keeps that window from outliving its Activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Stored dialog with caller-controlled cancelability. Each label falls back to the layout's
     * default when its text is null or empty. For example, null for negativeButtonText keeps the
     * cancel label, while non-empty positive text still replaces OK's.
     */
    public void showOptionalButtonsDialog(Context context, OnDialogClickListener onDialogClickListener, String title,
                                          String message, boolean showCancel, String positiveButtonText,
                                          String negativeButtonText, boolean notCancelable) {
        dialog = new AppCompatDialog(context, R.style.dialogFromTop);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_ok_cancel);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.TOP);
        // The flag is inverted, so true blocks back from dismissing the dialog and false
        // allows it.
        dialog.setCancelable(!notCancelable);
        Button btnOk = dialog.findViewById(R.id.btn_ok);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        if (showCancel) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        if (positiveButtonText != null && !positiveButtonText.isEmpty()) {
            btnOk.setText(positiveButtonText);
        }
        if (negativeButtonText != null && !negativeButtonText.isEmpty()) {
            btnCancel.setText(negativeButtonText);
        }

        AppCompatTextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        AppCompatTextView tvMessage = dialog.findViewById(R.id.tv_content);
        tvMessage.setText(message);
        AppCompatDialog optionalDialog = dialog;
        btnCancel.setOnClickListener(view -> onDialogClickListener.onPositive(optionalDialog));
        btnOk.setOnClickListener(view -> onDialogClickListener.onNegative(optionalDialog));
        if (null != dialog) {
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        }
    }

    public void showActionDialog(Context context, OnDialogClickListener onDialogClickListener, String title,
                                 String message, boolean showCancel) {
        // Stored, non-cancelable dialog with the layout's own button labels, so the user must tap
        // a button.
        dialog = new AppCompatDialog(context, R.style.dialogFromTop);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_ok_cancel);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.setCancelable(false);
        Button btnOk = dialog.findViewById(R.id.btn_ok);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        if (showCancel) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        AppCompatTextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        AppCompatTextView tvMessage = dialog.findViewById(R.id.tv_content);
        tvMessage.setText(message);
        AppCompatDialog actionDialog = dialog;
        btnCancel.setOnClickListener(view -> onDialogClickListener.onPositive(actionDialog));
        btnOk.setOnClickListener(view -> onDialogClickListener.onNegative(actionDialog));
        if (null != dialog) {
            if (!((Activity) context).isFinishing()) {
                // Same Activity cast and finishing guard as showRetryDialog.
                dialog.show();
            }
        }
    }

    /**
     * Overlay-window dialog like showCustomDialog, but cancelable and with the layout's labels. It
     * is held only in a local, so onDestroy will not dismiss it.
     */
    public void showOverlayDialog(Context context, OnDialogClickListener onDialogClickListener, String title,
                                  String message, boolean showCancel) {
        AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialogFromTop);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        dialog.setContentView(R.layout.custom_dialog_ok_cancel);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.TOP);
        MaterialButton btnOk = dialog.findViewById(R.id.btn_ok);
        MaterialButton btnCancel = dialog.findViewById(R.id.btn_cancel);
        if (showCancel) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        AppCompatTextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        AppCompatTextView tvMessage = dialog.findViewById(R.id.tv_content);
        tvMessage.setText(message);
        btnCancel.setOnClickListener(view -> onDialogClickListener.onPositive(dialog));
        btnOk.setOnClickListener(view -> onDialogClickListener.onNegative(dialog));
        dialog.show();
    }

}
