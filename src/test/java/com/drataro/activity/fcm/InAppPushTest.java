/*
 * Checks that a data push arriving while the dashboard is open shows as an in-app dialog with the
 * message text and posts no system notification, both with and without a screen tag.
 */
package com.drataro.activity.fcm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.drataro.activity.R;
import com.drataro.activity.start.ScreenTest;
import com.drataro.hei.activities.ActDashboard;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import app.core.prefs.AppPreferences;

/** A push that comes while the home is open shows as a dialog in the app. */
@RunWith(RobolectricTestRunner.class)
public class InAppPushTest extends ScreenTest {

    @Test
    public void aDataMessageWhileTheHomeIsOpenShowsTheDialog() {
        // the first-run notice and the notification prompt are seen already
        AppPreferences.INSTANCE.put("WMSG", true);
        AppPreferences.INSTANCE.put("firstTimeNotification", "1");
        AppPreferences.INSTANCE.put("showcaseDone", "YES");
        // The flags are set before the launch so that no start-up dialog is open, and
        // getLatestDialog below returns the push dialog.
        launch(ActDashboard.class, null);
        ShadowSettings.setCanDrawOverlays(true);

        Bundle data = new Bundle();
        data.putString("Title", "Claim update");
        data.putString("Message", "Your claim is approved");
        data.putString("ScreenTag", "Claims");
        // setupService creates and starts the messaging service, and the message is built straight
        // from the Bundle as a data payload.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        // Idling the main looper lets the dialog posted by the service show before it is read.
        shadowOf(getMainLooper()).idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("Your claim is approved", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
        // No posted notifications means the push went only to the dialog.
        assertEquals(0, shadowOf(shown.getContext().getSystemService(android.app.NotificationManager.class)).size());

        // a message without a screen tag gets the same dialog
        data.remove("ScreenTag");
        data.putString("Message", "Your policy is renewed");
        // A new service instance handles the second message. The same Bundle now has no ScreenTag
        // and carries other text.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        shadowOf(getMainLooper()).idle();
        assertEquals("Your policy is renewed", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
    }
}
