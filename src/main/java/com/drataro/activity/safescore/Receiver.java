/*
 * A broadcast receiver whose onReceive returns without acting on the delivered intent.
 */
package com.drataro.activity.safescore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Receiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
