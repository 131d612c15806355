package app.core.common;

import android.content.Context;

import ads.banner.DeviceNames;

import com.connectsdk.TVConnectController;
import com.connectsdk.device.ConnectableDevice;

/**
 * Holds the remote websocket client of the connected Samsung TV: getRemoteClient gives null when no
 * Samsung is connected, and starts a new client when the TV changed or the last client's socket closed.
 */
public class RemoteManager {
    private static RemoteManager instance;
    private final Context context;
    private RemoteClient remoteClient;

    private RemoteManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized RemoteManager getInstance(Context context) {
        if (instance == null) instance = new RemoteManager(context);
        return instance;
    }

    public synchronized RemoteClient getRemoteClient() {
        ConnectableDevice device = TVConnectController.getInstance().getConnectableDevice();
        if (device == null || !device.isConnected() || !DeviceNames.SAMSUNG.equals(DeviceNames.getDeviceType(device))) {
            return null;
        }
        if (remoteClient == null || !remoteClient.getHost().equals(device.getIpAddress()) || !remoteClient.isConnected()) {
            if (remoteClient != null) remoteClient.disconnect();
            remoteClient = new RemoteClient(context, device.getIpAddress());
            remoteClient.connect();
        }
        return remoteClient;
    }
}
