/*
 * Shows a bottom-anchored dialog that asks the user to confirm an appointment built from a doctor
 * name, a date and a time slot. onCreate binds the description text and confirm button, composes
 * the sentence, and installs a key handler. Tapping outside does not cancel it. Confirming
 * dismisses the dialog and reports onClosed, then onSubmitted, to the listener. The back key
 * dismisses it and reports only onClosed.
 */
package app.core.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.FortisTimeSlot;

import app.core.activity.BaseActivity;
import app.util.DialogActionListener;

public class ConfirmAppointmentDialog2 extends BaseDialog implements View.OnClickListener {

    public final static String TAG = ConfirmAppointmentDialog2.class.getSimpleName();


    /**
     * These three values are final and are set once by the constructor; setDescription reads them.
     */
    public final String doctorName;
    public final String appointmentDate;
    public final FortisTimeSlot timeSlot;

    public final DialogActionListener listener;

    //<editor-fold defaultstate="collapsed" desc="view variables">
    public TextView descriptionText;
    public MaterialButton confirmButton;
    //</editor-fold>

    public final Dialog dialog;

    public ConfirmAppointmentDialog2(BaseActivity activity, String doctorName, FortisTimeSlot timeSlot, String appointmentDate, DialogActionListener listener) {
        super(activity);
        this.doctorName = doctorName;
        this.timeSlot = timeSlot;
        this.appointmentDate = appointmentDate;
        this.listener = listener;
        dialog = this;
    }

    //<editor-fold defaultstate="collapsed" desc="predefined methods">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        // Must come before bindViews, since both views are looked up in this layout.
        setContentView(R.layout.dialog_confirm_appointment);

        bindViews();
        setDescription();
        setClickListeners();
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="helper methods">
    public final void bindViews() {
        confirmButton = dialog.findViewById(R.id.btnConfirmApp);
        descriptionText = dialog.findViewById(R.id.tvDescription);
    }

    public final void setClickListeners() {
        confirmButton.setOnClickListener(this);
    }

    public final void setDescription() {

        // With outside taps disabled, the dialog closes through the confirm button or the back-key
        // handler installed below.
        dialog.setCanceledOnTouchOutside(false);

        // timeSlot must not be null here, because its start and end times are read directly.
        // Example: doctor "Dr X", date "Mon 3", slot 10:00 to 10:30 gives "Confirm your
        // Appointment with Dr X On Mon 3 @ 10:00-10:30".
        StringBuilder builder = new StringBuilder();
        builder.append(doctorName).
                append(" On ").
                append(appointmentDate).
                append(" @ ").
                append(timeSlot.getStarttime()).
                append("-").
                append(timeSlot.getEndtime());

        descriptionText.setText(String.format("Confirm your Appointment with %s", builder.toString()));

        // Set after the text, within the same setup step; the handler replaces the dialog's
        // default back handling with the one in onDialogKey.
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> onDialogKey(dialogInterface, keyCode, keyEvent));
    }

    // Consumes every key; the back key closes the dialog and notifies the listener.
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The dialog is dismissed before onClosed is called, the same order the confirm button
        // uses.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dialog.dismiss();
            listener.onClosed();
            return true;
        }
        return true;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="event handlers">
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnConfirmApp:
                if (listener != null) {
                    // Dismissing comes before both callbacks. With no listener, the button does
                    // nothing and the dialog stays open.
                    dialog.dismiss();
                    listener.onClosed();
                    listener.onSubmitted(v);
                }
                break;
        }
    }
    //</editor-fold>
}
