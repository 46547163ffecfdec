package e.j.a.a;

import com.drataro.activity.activities.ActCreatePassForSignUp;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

/**
 * Keeps the device's messaging token on ActCreatePassForSignUp, which sends it as the
 * registration's DeviceTokenID.
 */
public class TokenSuccessListener implements OnSuccessListener<InstanceIdResult> {

    private final ActCreatePassForSignUp screen;

    public TokenSuccessListener(ActCreatePassForSignUp screen) {
        this.screen = screen;
    }

    @Override
    public void onSuccess(InstanceIdResult result) {
        screen.deviceToken = result.getToken();
    }
}
