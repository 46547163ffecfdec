/*
 * Opens the exit confirmation when the back arrow of the OTP dialog is tapped, and
 * BackPressExitListener decides what each button does.
 */
package e.j.a.a;

import android.view.View;

import com.drataro.activity.activities.ActSignUp;
import com.drataro.activity.utility.AlertDialogManager;

/** The OTP dialog's back arrow of ActSignUp: asks before leaving the unfinished registration. */
public class OtpBackClickHandler implements View.OnClickListener {

    private final ActSignUp screen;

    public OtpBackClickHandler(ActSignUp screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // A new AlertDialogManager is made on each tap and tied to the screen's lifecycle.
        new AlertDialogManager(screen.getLifecycle()).showSimpleDialog(screen, new BackPressExitListener(screen), "Exit",
                "Your registration process not completed yet. Are you sure you want to exit ? ", true);
    }
}
