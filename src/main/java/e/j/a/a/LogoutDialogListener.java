package e.j.a.a;

import android.content.DialogInterface;

import com.drataro.activity.activities.ActHomeCorporate;

import app.core.util.OnDialogClickListener;

/**
 * The corporate home's logout question: "Yes" clears the corporate session and opens the retail
 * home.
 */
public class LogoutDialogListener implements OnDialogClickListener {

    public final ActHomeCorporate home;

    public LogoutDialogListener(ActHomeCorporate home) {
        this.home = home;
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        dialog.dismiss();
        ActHomeCorporate.resetAndExit(home);
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        dialog.dismiss();
    }
}
