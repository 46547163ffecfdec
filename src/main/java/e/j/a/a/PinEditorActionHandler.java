package e.j.a.a;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.drataro.activity.activities.ActPinLogin;

/** The keyboard's "done" on ActPinLogin's PIN entry checks the PIN, as the submit button does. */
public class PinEditorActionHandler implements TextView.OnEditorActionListener {

    private final ActPinLogin screen;

    public PinEditorActionHandler(ActPinLogin screen) {
        this.screen = screen;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        ActPinLogin.checkPin(screen);
        return true;
    }
}
