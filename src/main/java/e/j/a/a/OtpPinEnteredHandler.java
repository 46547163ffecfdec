/*
 * Reacts to the pin field's completion callback by hiding the keyboard and passing the entered
 * text to the shared submit path.
 */
package e.j.a.a;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.drataro.activity.activities.ActSignUp;
import com.drataro.activity.model.response.ResReSendOTP;

import app.core.util.AppUtils;

/** Submits the OTP of ActSignUp's dialog as soon as its last box is filled. */
public class OtpPinEnteredHandler implements PinEntryEditText.OnPinEnteredListener {

    private final ActSignUp screen;
    private final ResReSendOTP response;

    public OtpPinEnteredHandler(ActSignUp screen, ResReSendOTP response) {
        this.screen = screen;
        this.response = response;
    }

    @Override
    public void onPinEntered(CharSequence str) {
        // The keyboard is hidden first, so it is gone before verification begins.
        AppUtils.hideKeyboard(screen);
        // String.valueOf turns the CharSequence into the String that submit expects, and submit
        // still checks for six characters.
        OtpSubmitClickHandler.submit(screen, response, String.valueOf(str));
    }
}
