/*
 * Turns each incoming SMS broadcast into events on the app's default EventBus. onReceive decodes
 * every raw PDU in the intent extras into an SmsMessage and posts one MessageReceived with its
 * body and sender. A message split into several parts therefore gives one event per part. Any
 * exception while reading is logged instead of propagating.
 */
package com.drataro.activity.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import com.drataro.activity.eventbus.MessageReceived;

import app.core.util.AppLogger;

import org.greenrobot.eventbus.EventBus;

public class IncomingSms extends BroadcastReceiver {

    // Get the object of SmsManager
    public final SmsManager smsManager = SmsManager.getDefault();
    public final EventBus eventBus = EventBus.getDefault();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Retrieves a map of extended data from the intent.
        final Bundle bundle = intent.getExtras();
        try {
            if (bundle != null) {
                // A missing pdus extra leaves null here, so the length read below throws, and the
                // catch logs it.
                final Object[] pdusObj = (Object[]) bundle.get("pdus");
                for (int i = 0; i < pdusObj.length; i++) {
                    SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                    String phoneNumber = currentMessage.getDisplayOriginatingAddress();
                    String message = currentMessage.getDisplayMessageBody();
                    eventBus.post(new MessageReceived(message, phoneNumber));
                }
            }
        } catch (Exception e) {
            AppLogger.error("SmsReceiver", "Exception smsReceiver" +e);
        }
    }
}
