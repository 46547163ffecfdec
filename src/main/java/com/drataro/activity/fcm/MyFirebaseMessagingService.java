/*
 * Handles incoming push messages by reading the title, message, screen tag, params and image from
 * the data payload and choosing how to show them. When a stored preference marks the app as open,
 * it shows an in-app dialog on the main thread, falling back to a system notification where
 * overlays are not allowed; otherwise it posts a notification only for messages that carry a
 * screen tag. A notification with an image URL loads the bitmap through Glide and posts a picture
 * notification, or a text one if the load fails or no URL is given. Each notification gets a
 * random id from the per-message Random. Tapping it opens the splash screen with the message and,
 * for any tag other than claim_reminder, the tag and params as extras. Token refreshes are handled
 * by the inherited onNewToken.
 */
package com.drataro.activity.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.drataro.activity.R;
import com.drataro.activity.activities.ActNotifications;
import com.drataro.activity.activities.ActSplash;
import com.drataro.activity.utility.AlertDialogManager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.OnDialogClickListener;

import java.util.Random;

public class MyFirebaseMessagingService extends MyFirebaseInstanceIDService {

    /**
     * Created anew on each incoming message; nextNotificationId depends on it, so notifications
     * can only be built after onMessageReceived has run.
     */
    public Random random;
    public String messageType;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        random = new Random();
        AppLogger.info("mytag","From: " + remoteMessage.getFrom());

        // Messages without a data payload skip both the dialog and notification paths; below, only
        // the body of a notification payload, if there is one, is logged.
        if (remoteMessage.getData().size() > 0) {
            AppLogger.info("mytag","data" + remoteMessage.getData());

            // The preference defaults to "0", so a missing value takes the system-notification
            // path.
            String appOpen = AppPreferences.INSTANCE.getString("appOpen", "0");

            // Each of these reads yields null when its key is absent from the data map.
            String ScreenTag =  remoteMessage.getData().get("ScreenTag")  ;
            String Params =   remoteMessage.getData().get("Params");
            String Message =  remoteMessage.getData().get("Message") ;
            String Title =  remoteMessage.getData().get("Title")  ;

            messageType = remoteMessage.getData().get("Type");

            // "appOpen" == "1": show an in-app dialog, otherwise post a system notification
            if (appOpen.equals("1")){
                // onMessageReceived runs off the main thread and dialogs must be shown from it, so
                // the work is posted to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        showDialogNotification(remoteMessage,Title ,Message,ScreenTag,Params);
                    }
                });
            }else { if(ScreenTag!=null)
            {  if(!ScreenTag.isEmpty()){
                // In the background case a notification is posted only when ScreenTag is present
                // and non-empty; otherwise nothing is shown.
                showNotification(Title ,Message, remoteMessage.getData().get("image"),ScreenTag,Params);
            }
            }
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            AppLogger.error("mytag","Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    private void showDialogNotification(RemoteMessage remoteMessage,String title,String body,String ScreenTag,String Params) {
        // Drawing a dialog from a service needs the overlay permission on Android 6.0 and later;
        // without it the message falls back to a system notification, while older releases always
        // get the dialog.
        if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(MyFirebaseMessagingService.this))|| Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Matched ignoring case; every other tag, or none, gets the generic notification dialog.
            if("Travel_Claims".equalsIgnoreCase(ScreenTag)){
            // Both dialog kinds close on onPositive; onNegative closes the dialog and opens
            // ActNotifications with the tag and params.
            AlertDialogManager.showCustomDialog(this, new OnDialogClickListener() {

                @Override
                public void onPositive(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();

                    Intent i = new Intent(MyFirebaseMessagingService.this, ActNotifications.class);
                    // NEW_TASK is needed because the activity is started from a service rather
                    // than from an activity context.
                    i .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("myClaim", ScreenTag);
                    i.putExtra("jsonResponse", Params);
                    startActivity(i);
                }
            }, getString(R.string.app_name), body, "YES", "NO", true);}else {
                AlertDialogManager.showNotificationDialog(this, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();

                        Intent i = new Intent(MyFirebaseMessagingService.this, ActNotifications.class);
                        i .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("myClaim", ScreenTag);
                        i.putExtra("jsonResponse", Params);
                        startActivity(i);
                    }
                }, getString(R.string.app_name), body,true);

            }


        } else {
            showNotification(title, body, remoteMessage.getData().get("image"), ScreenTag, Params);
        }
    }

    /**
     * nextInt(8999) yields 0 to 8998, so ids fall between 1000 and 9998; the same id drawn twice
     * replaces the earlier notification, and the id also serves as the PendingIntent request code.
     */
    public int nextNotificationId() {
        return 1000 + random.nextInt(8999);
    }

    //This method will display an image notification
    //of no image is present it will just display a plain text notification
    public final void showNotification(String title, String body, String imageUrl, String ScreenTag, String Param) {

        // An image URL counts as missing when it is null, empty, or the text Null in any case;
        // those go straight to the text notification.
        if (imageUrl != null && !imageUrl.equalsIgnoreCase("Null") && !imageUrl.isEmpty()) {
            Handler handler = new Handler(Looper.getMainLooper());
            // Glide's into must be called on the main thread, so the load is posted to the main
            // looper.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loadImageAndNotify(imageUrl, title, body, ScreenTag, Param);
                }
            });
        } else {

            showBigTextNotification(title, body, ScreenTag,Param);
        }

    }

    //Showing a notification with image
    public final void showBigPictureNotification(String title, String body, Bitmap image, String ScreenTag, String Param) {
        int id = nextNotificationId();
        // Builds a resource URI that points at the raw sound in this package by its resource id.
        Uri path = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getApplicationContext().getPackageName() + "/" + R.raw.sound );
        // The timestamp makes a fresh channel id on each call, so on Android 8.0 and later every
        // notification creates its own high-importance channel that carries the sound.
        String NOTIFICATION_CHANNEL_ID = "app_channel_01"+System.currentTimeMillis();
        String NOTIFICATION_CHANNEL_TITLE = getResources().getString(R.string.app_name);

        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        style.setBigContentTitle(getResources().getString(R.string.app_name));
        // Html.fromHtml strips markup, so the summary shows plain text.
        style.setSummaryText(Html.fromHtml(body).toString());
        if (image != null)
            style.bigPicture(image);
        Intent intent = new Intent(getApplicationContext(), ActSplash.class);
        intent.putExtra("msg", body);
        // Tags equal to claim_reminder in any case get no extras, so a tap opens the splash with
        // only the message; the text variant uses the same case-insensitive test.
        if(!TextUtils.isEmpty(ScreenTag) && !ScreenTag.equalsIgnoreCase("claim_reminder"))
        {
            intent.putExtra("myClaim", ScreenTag);
            intent.putExtra("jsonResponse", Param);

        }
        // With CLEAR_TOP and SINGLE_TOP, an ActSplash that is already on top is reused and
        // receives the new intent instead of a second copy being started.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Using the notification id as the request code keeps each PendingIntent distinct, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of another posted notification;
        // FLAG_IMMUTABLE fixes those extras once the intent is created.
        PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        // setSound and setPriority take effect before Android 8.0; from 8.0 on, the channel's
        // sound and importance apply instead.
        Notification notification = builder.setTicker(getResources().getString(R.string.app_name))
                .setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(pi)
                .setSound(path)
                .setStyle(style)
                .setSmallIcon(R.mipmap.ic_stat_red_logo)
                .setContentText(body)
                .setPriority(Notification.PRIORITY_HIGH)
                .build();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            builder.setColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // The channel must exist before notify, so it is created just ahead of that call.
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_TITLE, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setSound(path, audioAttributes);
            notificationManager.createNotificationChannel(mChannel);
        }
        notificationManager.notify(id, notification);
    }

    private void loadImageAndNotify(final String imageUrl, final String title, final String body, final String ScreenTag, final String Param) {

        // Requests the bitmap at 341 by 148 pixels; on success this callback builds the picture
        // notification.
        com.bumptech.glide.Glide.with(this).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>(341, 148) {
            @Override
            public void onResourceReady(Bitmap bitmap,  Transition<? super Bitmap> transition) {
                showBigPictureNotification(title, body, bitmap, ScreenTag, Param);
            }

            // An image that can't be loaded still leaves the message as a plain text notification.
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                showBigTextNotification(title, body, ScreenTag, Param);
            }
        });
    }

    //Showing a notification with plain text
    public final void showBigTextNotification(String title, String body, String ScreenTag, String Param) {
        // Any failure while building or posting is logged and no notification appears; unlike the
        // picture variant, this method catches its own exceptions.
        try {
            int id = nextNotificationId();
            Uri path = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getApplicationContext().getPackageName() + "/" + R.raw.sound);
            String NOTIFICATION_CHANNEL_ID = "app_channel_01"+System.currentTimeMillis();
            String NOTIFICATION_CHANNEL_TITLE = getResources().getString(R.string.app_name);

            Intent intent = new Intent(getApplicationContext(), ActSplash.class);
            intent.putExtra("msg", body);
            if (!TextUtils.isEmpty(ScreenTag) && !ScreenTag.equalsIgnoreCase("Claim_Reminder"))
            {
                intent.putExtra("myClaim", ScreenTag);
                intent.putExtra("jsonResponse", Param);

            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            final PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            final NotificationCompat.Builder mBuilder;
            mBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

            mBuilder.setSmallIcon(R.mipmap.ic_stat_red_logo);
            mBuilder.setContentTitle(title);
            mBuilder.setContentText(body);
            mBuilder.setAutoCancel(true);
            // Same sound URI as path, built again; it matters before Android 8.0, where the
            // builder rather than the channel controls the sound.
            mBuilder.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getApplicationContext ().getPackageName () + "/" + R.raw.sound));
            mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(body);
            mBuilder.setStyle(bigText);
            // Ties the notification to the channel created below; both are in place before notify,
            // which is the order Android 8.0 and later require.
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

                mBuilder.setColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            }

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
                NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_TITLE, NotificationManager.IMPORTANCE_HIGH);
                mChannel.setSound(path, audioAttributes);
                mNotificationManager.createNotificationChannel(mChannel);
            }
            mBuilder.setContentIntent(pi);
            mNotificationManager.notify(id, mBuilder.build());
        }

        catch (Exception e)
        {

            AppLogger.error("mytag","Exception "+e.toString());
        }


    }

}
