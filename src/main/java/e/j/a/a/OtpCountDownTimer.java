package e.j.a.a;

import android.os.CountDownTimer;
import android.view.View;

import com.drataro.activity.activities.ActSignUp;

/**
 * The OTP dialog's countdown of ActSignUp: shows the minutes and seconds left, and the "resend"
 * link once the time is up.
 */
public class OtpCountDownTimer extends CountDownTimer {

    private final ActSignUp screen;

    public OtpCountDownTimer(ActSignUp screen, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.screen = screen;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        ActSignUp.getTimerText(screen).setText(seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60);
    }

    @Override
    public void onFinish() {
        ActSignUp.getResendLayout(screen).setVisibility(View.VISIBLE);
    }
}
