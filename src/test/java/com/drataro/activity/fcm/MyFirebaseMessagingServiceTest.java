/*
 * Checks how the messaging service turns data pushes into system notifications while the app is
 * marked closed. A message with a screen tag is posted and one with an empty tag is not. A picture
 * that cannot be loaded still leaves a text notification. A helper builds each message from a
 * Bundle with a fixed title and text.
 */
package com.drataro.activity.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import app.core.prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * With no image, the image key is stored with a null value.
     */
    private static RemoteMessage message(String screenTag) {
        return message(screenTag, null);
    }

    private static RemoteMessage message(String screenTag, String image) {
        Bundle data = new Bundle();
        data.putString("image", image);
        data.putString("Title", "Claim update");
        data.putString("Message", "Your claim is approved");
        data.putString("ScreenTag", screenTag);
        // Params is an empty JSON object, so the message carries no extra parameters.
        data.putString("Params", "{}");
        return new RemoteMessage(data);
    }

    @Test
    public void dataMessageWithScreenTagBecomesANotificationWhileTheAppIsClosed() {
        // With appOpen set to "0", the service is expected to post notifications rather than show
        // a dialog.
        AppPreferences.INSTANCE.put("appOpen", "0");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        service.onMessageReceived(message("Travel_Claims"));
        // no screen tag, no notification
        service.onMessageReceived(message(""));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = Shadows.shadowOf(manager).getAllNotifications();
        // Exactly one notification is expected: the Travel_Claims message is posted, while the
        // empty tag posts none.
        assertEquals(1, posted.size());
        assertEquals("Claim update", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertTrue(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("approved"));
    }

    @Test
    public void aPictureThatCannotBeLoadedLeavesATextNotification() {
        AppPreferences.INSTANCE.put("appOpen", "0");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        service.onMessageReceived(message("Travel_Claims", "file:///missing/offer.png"));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The picture load does not end at once, so the loop idles the main looper until a
        // notification appears or five seconds pass. If none came, the assertions below fail.
        for (long end = System.currentTimeMillis() + 5000;
             Shadows.shadowOf(manager).getAllNotifications().isEmpty() && System.currentTimeMillis() < end; ) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        List<Notification> posted = Shadows.shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Claim update", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
    }
}
