/*
 * Handles the first port check started by connectWithPortCheck and carries the activity, checker,
 * device and row widgets that both stages need. Success starts the connection through the activity
 * and prints any exception. Failure runs a second check on port 8001 with a FallbackPortCallback,
 * which reads these public fields through its parent reference.
 */
package com.gardelia.to.smart.tv.ui.activities.function.connect;

import android.widget.ImageView;
import android.widget.ProgressBar;

import app.shared.helpers.PortCheckHelper;
import app.shared.helpers.PortChecker;

import com.connectsdk.device.ConnectableDevice;

public class PortConnectCallback implements PortCheckHelper.PortCheckCallback {

    public final SearchTVActivity activity;
    /**
     * Kept so the retry runs on the same PortChecker instance as the first check.
     */
    public final PortChecker portChecker;
    public final ConnectableDevice device;
    public final ImageView view;
    public final ProgressBar bar;

    public PortConnectCallback(
            SearchTVActivity activity,
            PortChecker portChecker,
            ConnectableDevice device,
            ImageView view,
            ProgressBar bar
    ) {
        this.activity = activity;
        this.portChecker = portChecker;
        this.device = device;
        this.view = view;
        this.bar = bar;
    }

    @Override
    public void onSuccess() {
        try {
            activity.startDeviceConnection(device, view, bar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String reason) {
        // retry on the fallback port
        portChecker.checkPort(
                device.getIpAddress(),
                8001,
                true,
                new FallbackPortCallback(this)
        );
    }
}
