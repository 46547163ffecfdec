/*
 * Routes lifecycle events to AlertDialogManager: ON_ANY dispatches return at once, and ON_DESTROY
 * calls onDestroy, first asking the logger when one is given so a call already approved for this
 * event is not repeated.
 */
package com.drataro.activity.utility;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AlertDialogManager_LifecycleAdapter implements GeneratedAdapter {
    public final AlertDialogManager manager;

    public AlertDialogManager_LifecycleAdapter(AlertDialogManager receiver) {
        this.manager = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                manager.onDestroy();
            }
        }
    }
}
