package e.j.a.a;

import android.view.View;

import com.drataro.activity.activities.ActSignUp;
import com.drataro.activity.model.request.ReqResendOTP;
import com.google.gson.Gson;

import app.api.request.ApiClient;
import app.api.request.RequestType;

/**
 * The OTP dialog's "resend" link of ActSignUp: asks for a new OTP for the same e-mail id and
 * mobile number, clears the entry and starts the countdown again.
 */
public class OtpResendClickHandler implements View.OnClickListener {

    private final ActSignUp screen;

    public OtpResendClickHandler(ActSignUp screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        String request = new Gson().toJson(new ReqResendOTP(ActSignUp.getEmail(screen), ActSignUp.getMobile(screen), "CustomerRegistration"));
        new ApiClient(screen, ActSignUp.getContext(screen)).requestAuthenticated(RequestType.RESEND_OTP,
                "https://api.insurer.example/iponativeapi/ServiceAPI/SendOTP", request);
        ActSignUp.getPinEntry(screen).setText(null);
        ActSignUp.stopOtpTimer(screen);
        ActSignUp.startOtpTimer(screen);
    }
}
