package e.j.a.a;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.drataro.activity.activities.ActPinLogin;

/** Checks the quick-login PIN of ActPinLogin as soon as its last box is filled. */
public class PinEnteredHandler implements PinEntryEditText.OnPinEnteredListener {

    private final ActPinLogin screen;

    public PinEnteredHandler(ActPinLogin screen) {
        this.screen = screen;
    }

    @Override
    public void onPinEntered(CharSequence str) {
        ActPinLogin.checkPin(screen);
    }
}
