package com.adstringo.compression.image;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the adstringo library's network-state receiver (no registry coordinate). The
 * stand-in compresses on the device alone, so a change of network needs nothing from it.
 */
public class CompressionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
