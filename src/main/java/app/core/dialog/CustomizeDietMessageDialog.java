/*
 * Shows a dialog with a diet message and up to two action buttons, one leading to appointment
 * booking and one to health help, plus a close icon. The constructor keeps the caller's strings,
 * and updateViews shows each button only when its string is non-empty. Each button handler
 * dismisses first, then checks that the user is logged in and that the stored policy type is
 * "health" before opening the target screen. If either check fails, the host activity shows a
 * message or the login prompt instead of navigating.
 */
package app.core.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;
import com.drataro.hei.activities.ActBookAppointmentFetchCategory;
import com.drataro.hei.activities.ActHealthHelp;

import app.core.activity.BaseActivity;
import app.core.prefs.AppPreferences;

public class CustomizeDietMessageDialog extends BaseDialog {

    public static final String TAG = CustomizeDietMessageDialog.class.getSimpleName();

    /**
     * Kept as BaseActivity because the handlers need its isLoggedIn, showMessage and
     * showLoginPrompt as well as startActivity.
     */
    public BaseActivity activity;

    public String message;
    public String appointmentText;
    public String healthHelpText;


    //<editor-fold defaultstate="collapsed" desc="view variables">
    public ImageView closeButton;
    public MaterialButton appointmentButton;
    public MaterialButton healthHelpButton;
    public TextView messageText;
    //</editor-fold>

    public Dialog dialog;

    public CustomizeDietMessageDialog(BaseActivity activity, String message, String appointmentText, String healthHelpText) {
        super(activity);
        this.activity = activity;
        this.healthHelpText = healthHelpText;
        this.appointmentText = appointmentText;
        this.message = message;

        dialog = this;
    }

    //<editor-fold defaultstate="collapsed" desc="predefined methods">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the bottom-anchored dialogs, no window gravity is set here, so the window keeps
        // the placement its theme gives it.
        setContentView(R.layout.dialog_customize_diet_msg);

        bindViews();
        updateViews();
        setClickListeners();
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="helper methods">
    public final void bindViews() {
        // These ids are assigned to MaterialButton fields, so the layout must declare them as that
        // type, or the assignment throws ClassCastException.
        appointmentButton = dialog.findViewById(R.id.tvAppointmentMessage);
        healthHelpButton = dialog.findViewById(R.id.tvHhMessage);
        messageText = dialog.findViewById(R.id.tvMessage);
        closeButton = dialog.findViewById(R.id.ivCross);
    }

    public final void setClickListeners() {
        closeButton.setOnClickListener(this::onCloseClicked);
        appointmentButton.setOnClickListener(this::onAppointmentClicked);
        healthHelpButton.setOnClickListener(this::onHealthHelpClicked);
    }

    public final void updateViews() {
        // A null or empty message leaves the layout's text untouched.
        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
        }
        // The two strings only decide visibility and are not shown by this code. If both are
        // empty, both buttons are GONE and only the message and close icon remain.
        if (!TextUtils.isEmpty(appointmentText)) {
            appointmentButton.setVisibility(View.VISIBLE);
        } else {
            appointmentButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(healthHelpText)) {
            healthHelpButton.setVisibility(View.VISIBLE);
        } else {
            healthHelpButton.setVisibility(View.GONE);
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="event handler">
    private void onCloseClicked(View v) {
        dialog.dismiss();
    }

    private void onAppointmentClicked(View v) {
        // Dismissing before any branch means the dialog closes whether or not navigation happens.
        dialog.dismiss();

        if (activity.isLoggedIn()) {
            // The comparison ignores case, so "Health" and "HEALTH" both pass. The default ""
            // returned for a missing key fails the check and shows the policy message.
            String selectedPolicy = AppPreferences.INSTANCE.getString("MHS_SELECTEDPOLICYTYPE", "");
            if (selectedPolicy.equalsIgnoreCase("health")) {
                Intent intent = new Intent(activity, ActBookAppointmentFetchCategory.class);
                activity.startActivity(intent);
                // Called right after startActivity so the slide animations apply to this
                // transition.
                activity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            } else {
                activity.showMessage(activity, "Please select health policy to continue.");
            }
        } else {
            activity.showLoginPrompt();
        }
    }

    private void onHealthHelpClicked(View v) {
        // Uses the same login and policy checks as the appointment button; only the target screen
        // differs.
        dialog.dismiss();

        if (activity.isLoggedIn()) {
            String selectedPolicy = AppPreferences.INSTANCE.getString("MHS_SELECTEDPOLICYTYPE", "");
            if (selectedPolicy.equalsIgnoreCase("health")) {
                Intent intent = new Intent(activity, ActHealthHelp.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            } else {
                activity.showMessage(activity, "Please select health policy to continue.");
            }
        } else {
            activity.showLoginPrompt();
        }
    }

    //</editor-fold>
}
