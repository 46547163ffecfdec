package e.j.a.a;

import android.content.DialogInterface;

import com.drataro.activity.activities.ActPinLogin;

import app.core.util.OnDialogClickListener;

/** The "Please Enter Valid Pin" message of ActPinLogin: closing it clears the PIN for another try. */
public class PinDialogCallback implements OnDialogClickListener {

    private final ActPinLogin screen;

    public PinDialogCallback(ActPinLogin screen) {
        this.screen = screen;
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        onNegative(dialog);
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        dialog.dismiss();
        ActPinLogin.getPinEntry(screen).setText(null);
    }
}
