/*
 * Shows a confirmation, anchored to the bottom of the screen, for booking an appointment with a
 * named doctor in a given slot. onCreate sets the layout and finds the confirm button and the
 * description. initializeDialog then fills the description and installs a key listener, and
 * initializeClickListner wires the button. Confirming and pressing back both dismiss the dialog
 * and report onClosed; only confirming also reports onSubmitted.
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
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.DoctorSlot;

import app.core.activity.BaseActivity;
import app.util.DateUtils;
import app.util.DialogActionListener;

import java.text.ParseException;

/**
 * Show dialog to confirm Appointment
 *
 */
public class ConfirmAppointmentDialog extends BaseDialog implements View.OnClickListener {

    public static final String TAG = ConfirmAppointmentDialog.class.getSimpleName();
    public String doctorName;

    public DialogActionListener callback;
    public DoctorSlot slot;
    public MaterialButton btnConfirm;
    public TextView tvDesc;
    /**
     * Points at this same object, so calls made through dialog act on this dialog.
     */
    public Dialog dialog;

    public ConfirmAppointmentDialog(BaseActivity ctx, String doctorName, DoctorSlot slot, DialogActionListener callback) {
        super(ctx);
        this.doctorName = doctorName;
        this.slot = slot;
        this.callback = callback;
        this.dialog = this;
    }

    public final void initializeUi() {
        btnConfirm = dialog.findViewById(R.id.btnConfirmApp);
        tvDesc = dialog.findViewById(R.id.tvDescription);
    }

    public final void initializeClickListner() {
        btnConfirm.setOnClickListener(this);
    }

    public final void initializeDialog() {
        dialog.setCanceledOnTouchOutside(false);

        try {
            // Reformats slotdate from the "yyyy-MM-dd" pattern to "E, MMM d, yyyy" (weekday, month
            // abbreviation, day, year). If parsing throws, the description keeps whatever text the
            // layout gives it.
            String date = DateUtils.convertDateFormat("yyyy-MM-dd", "E, MMM d, yyyy",
                    slot.getSlotdate());
            // The summary reads "<doctor> On <date> @ <start>-<end>", with the start and end times
            // used as stored on the slot.
            String appointmentSummary = doctorName + " On " + date + " @ " + slot.getStarttime() + "-" + slot.getEndtime();
            tvDesc.setText(String.format("Confirm your Appointment with %s", appointmentSummary));

        } catch (ParseException e) {
        }

        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {

                // Returns true for every key, so the dialog consumes all key events and only back
                // closes it; closing by back never reports onSubmitted.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        dialog.dismiss();
                        callback.onClosed();
                        break;

                    default:
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirmApp:
                // The order is dismiss, onClosed, then onSubmitted; with no callback the button
                // does nothing.
                if (this.callback != null) {
                    dialog.dismiss();
                    callback.onClosed();
                    callback.onSubmitted(view);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        setContentView(R.layout.dialog_confirm_appointment);
        initializeUi();
        initializeDialog();
        initializeClickListner();
    }
}
