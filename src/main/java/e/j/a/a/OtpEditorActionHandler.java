/*
 * Acts only on the keyboard's done action in the OTP entry and passes the trimmed text to
 * OtpSubmitClickHandler.submit, which accepts it only at six characters.
 */
package e.j.a.a;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.drataro.activity.activities.ActSignUp;
import com.drataro.activity.model.response.ResReSendOTP;

/** The keyboard's "done" on ActSignUp's OTP entry submits the OTP, as the submit button does. */
public class OtpEditorActionHandler implements TextView.OnEditorActionListener {

    private final ActSignUp screen;
    private final ResReSendOTP response;

    public OtpEditorActionHandler(ActSignUp screen, ResReSendOTP response) {
        this.screen = screen;
        this.response = response;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false for any other action leaves it to the field's default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        OtpSubmitClickHandler.submit(screen, response, ActSignUp.getPinEntry(screen).getText().toString().trim());
        // True marks the done action as consumed, even when submit ignores an OTP of the wrong
        // length.
        return true;
    }
}
