package com.samsung.android.sdk.internal.healthdata;

import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Stand-in for the Samsung Health Data SDK's internal result receiver (a proprietary SDK with no
 * registry coordinate): a ResultReceiver the health service answers a request through; it is
 * written into the request parcel as it is.
 */
public class HealthResultReceiver extends ResultReceiver {
    public HealthResultReceiver(Handler handler) {
        super(handler);
    }
}
