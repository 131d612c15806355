/*
 * Handles the retried port check. Either outcome starts the connection through the parent's
 * activity, using the parent's device and row widgets. Success also calls connectToReadyDevice at
 * once, outside the deviceReady check that deviceListener uses, and prints any exception.
 */
package com.gardelia.to.smart.tv.ui.activities.function.connect;

import app.shared.helpers.PortCheckHelper;

public class FallbackPortCallback implements PortCheckHelper.PortCheckCallback {

    public final PortConnectCallback parent;

    public FallbackPortCallback(PortConnectCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        try {
            parent.activity.startDeviceConnection(parent.device, parent.view, parent.bar);
            parent.activity.connectToReadyDevice(parent.device);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String reason) {
        parent.activity.startDeviceConnection(parent.device, parent.view, parent.bar);
    }
}
