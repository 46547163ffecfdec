/*
 * Reads the integer requestCode extra, -1 when absent, and the string data extra from each
 * received broadcast.
 */
package com.drataro.hei.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class HomeBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        intent.getIntExtra("requestCode", -1)
        intent.getStringExtra("data")
    }
}
