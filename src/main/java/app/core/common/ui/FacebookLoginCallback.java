/*
 * Receives the result of the Facebook sign-in and writes it to the app log under ActLoginChoose's
 * tag. Success logs the signed-in user id, cancel logs a note and error logs the exception;
 * nothing else changes.
 */
package app.core.common.ui;

import com.drataro.activity.activities.ActLoginChoose;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import app.core.util.AppLogger;

/** The outcome of ActLoginChoose's Facebook sign-in, which the screen only logs. */
public class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    public FacebookLoginCallback(ActLoginChoose screen) {
    }

    @Override
    public void onSuccess(LoginResult result) {
        AppLogger.info(ActLoginChoose.getLogTag(), "Facebook login: " + result.getAccessToken().getUserId());
    }

    @Override
    public void onCancel() {
        AppLogger.info(ActLoginChoose.getLogTag(), "Facebook login cancelled");
    }

    @Override
    public void onError(FacebookException error) {
        AppLogger.error(ActLoginChoose.getLogTag(), "Facebook login: " + error);
    }
}
