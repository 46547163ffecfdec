/*
 * Asks for an OTP in a dialog anchored to the bottom of the screen that shows the target phone
 * number with all but two characters masked. onCreate sets the layout and finds the views, then
 * fills in the masked number, stops outside touches from cancelling, and wires the submit button.
 * A non-blank code is passed to the listener as the button's tag and the dialog closes; a blank
 * one shows a message and keeps the dialog open.
 */
package app.core.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;

import app.core.activity.BaseActivity;
import app.util.DialogActionListener;

/**
 * Show Otp confirm dialog
 *
 */
public class OtpConfirmDialog extends BaseDialog implements View.OnClickListener {

    public static final String TAG = OtpConfirmDialog.class.getSimpleName();
    public String mobNumber;

    public BaseActivity activity;
    public DialogActionListener callback;
    public MaterialButton btnSubmit;
    public TextView tvNo;
    public PinEntryEditText txtPinEntry;
    /**
     * Points at this same object, so calls made through dialog act on this dialog.
     */
    public Dialog dialog;

    public OtpConfirmDialog(BaseActivity ctx, String mobNumber, DialogActionListener callback) {
        super(ctx);
        this.activity = ctx;
        this.callback = callback;
        this.mobNumber = mobNumber;
        this.dialog = this;
    }

    public final void initializeUi() {
        btnSubmit = dialog.findViewById(R.id.btnSubmitCode);
        tvNo = dialog.findViewById(R.id.tvPhoneNumber);
        txtPinEntry = dialog.findViewById(R.id.txtPinEntry);
    }

    public final void initializeClickListner() {
        btnSubmit.setOnClickListener(this);
    }

    public final void initializeDialog() {
        dialog.setCanceledOnTouchOutside(false);
        // Takes the characters at indexes 8 and 9, so mobNumber needs at least 10 characters or
        // substring throws; a ten-digit number ending in 47 shows as XXXXXXXX47.
        String lastTwoDigits = mobNumber.substring(8, 10);
        tvNo.setText(String.format("XXXXXXXX%s", lastTwoDigits));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmitCode:
                // Blankness is checked on the trimmed text, but the tag carries the untrimmed
                // code.
                if (!TextUtils.isEmpty(txtPinEntry.getText().toString().trim())) {
                    view.setTag(txtPinEntry.getText().toString());
                    // Called without a null check, so this dialog needs a non-null callback.
                    callback.onSubmitted(view);
                    dialog.dismiss();
                } else {
                    activity.showMessage(activity, activity.getResources().getString(R.string.enter_otp));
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
        setContentView(R.layout.dialog_confirm_appointment_otp);
        initializeUi();
        initializeDialog();
        initializeClickListner();
    }
}
