/*
 * Routes process lifecycle events to the four MyApplication handlers. ON_STOP, ON_START, ON_RESUME
 * and ON_PAUSE each call one method and return, while other events and onAny dispatches do
 * nothing.
 */
package com.gardelia.to.smart.tv;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {
    public final MyApplication target;

    public MyApplication_LifecycleAdapter(MyApplication target) {
        this.target = target;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_STOP) {
                // When a logger is given, approveCall returns false if a handler of that name and
                // call type was already approved in this dispatch, so each handler runs at most
                // once per event.
                if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                    target.onAppBackgrounded();
                }
                return;
            }
            if (event == Lifecycle.Event.ON_START) {
                if (!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
                    target.onAppForegrounded();
                }
                return;
            }
            if (event == Lifecycle.Event.ON_RESUME) {
                if (!hasLogger || logger.approveCall("resumed", 1)) {
                    target.resumed();
                }
                return;
            }
            if (event == Lifecycle.Event.ON_PAUSE) {
                if (!hasLogger || logger.approveCall("paused", 1)) {
                    target.paused();
                }
                return;
            }
        }
    }
}
