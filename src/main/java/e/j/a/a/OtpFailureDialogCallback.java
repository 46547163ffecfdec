package e.j.a.a;

import android.content.DialogInterface;

import com.drataro.activity.activities.ActSignUp;

import app.core.util.OnDialogClickListener;

/** The message of a refused OTP on ActSignUp: closing it leaves the OTP dialog open for another try. */
public class OtpFailureDialogCallback implements OnDialogClickListener {

    public OtpFailureDialogCallback(ActSignUp screen) {
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        dialog.dismiss();
    }
}
