package com.connectsdk.util;

import android.content.Context;

import com.connectsdk.TVConnectController;
import com.connectsdk.device.ConnectableDevice;

/** Base URL of the connected TV's ECP service ("http://host:port"), or "" when none is connected. */
public final class CommandHelper {
    private CommandHelper() {
    }

    public static String getDeviceURL(Context context) {
        ConnectableDevice device = TVConnectController.getInstance().getConnectableDevice();
        if (device == null) return "";
        return "http://" + device.getIpAddress() + ":" + device.getServiceDescription().getPort();
    }
}
