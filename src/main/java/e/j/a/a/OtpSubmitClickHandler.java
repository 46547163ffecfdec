package e.j.a.a;

import android.view.View;

import com.drataro.activity.activities.ActSignUp;
import com.drataro.activity.model.response.ResReSendOTP;

import app.core.util.AppLogger;

/**
 * The OTP dialog's submit button of ActSignUp: a 6-digit OTP goes into the reply of the OTP
 * request, which the screen then has the server verify.
 */
public class OtpSubmitClickHandler implements View.OnClickListener {

    private final ActSignUp screen;
    private final ResReSendOTP response;

    public OtpSubmitClickHandler(ActSignUp screen, ResReSendOTP response) {
        this.screen = screen;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        submit(screen, response, ActSignUp.getPinEntry(screen).getText().toString().trim());
    }

    static void submit(ActSignUp screen, ResReSendOTP response, String otp) {
        AppLogger.info(ActSignUp.getTag(), "Pin length : " + otp.length());
        if (otp.length() == 6) {
            response.getExtraData().setOTP(otp);
            ActSignUp.verifyOtp(screen, response);
        }
    }
}
