package e.j.a.a;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActLoginChoose;

import app.core.util.OnDialogClickListener;

/**
 * The "exit" question of an unfinished sign-up or password screen: "Yes" (the dialog's OK button,
 * onNegative) goes back to the login choices in a new task, "No" only closes the question.
 */
public class BackPressExitListener implements OnDialogClickListener {

    private final Activity screen;

    public BackPressExitListener(Activity screen) {
        this.screen = screen;
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        dialog.dismiss();
        Intent intent = new Intent(screen, ActLoginChoose.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        screen.startActivity(intent);
        screen.overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }
}
