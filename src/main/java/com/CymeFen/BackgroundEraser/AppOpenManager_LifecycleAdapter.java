/*
 * Forwards process lifecycle events to AppOpenManager: only ON_START reaches it, as a call to
 * onStart, and catch-all onAny dispatches are ignored.
 */
package com.CymeFen.BackgroundEraser;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    final AppOpenManager appOpenManager;

    AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.appOpenManager = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger, onStart runs only if the logger approves the call; with no logger it
            // always runs.
            if (!hasLogger || logger.approveCall(
                    "onStart", 1)) {
                this.appOpenManager.onStart();
            }
        }
    }
}
