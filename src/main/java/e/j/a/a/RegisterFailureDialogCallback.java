package e.j.a.a;

import android.content.DialogInterface;

import com.drataro.activity.activities.ActSignUp;

import app.core.util.OnDialogClickListener;

/** The message of a refused registration on ActSignUp: its OK button (onNegative) leaves the screen. */
public class RegisterFailureDialogCallback implements OnDialogClickListener {

    private final ActSignUp screen;

    public RegisterFailureDialogCallback(ActSignUp screen) {
        this.screen = screen;
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        dialog.dismiss();
        screen.onBackPressed();
    }
}
