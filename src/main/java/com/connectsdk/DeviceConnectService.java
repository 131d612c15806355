package com.connectsdk;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import app.shared.helpers.MessageType;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.gardelia.to.smart.tv.models.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Reconnects the last TV in the background: SearchTVActivity saves the TV it connected
 * (saveLastDevice); this work waits for discovery to find it again and connects it, then it is
 * held by TVConnectController and the "connect" event is posted. A TV that asks to pair again is
 * left to the search screen. When no TV gets connected but some were found, it sets
 * TVConnectController.isContainDevice, which the "TV found" notification check (scheduled when the
 * service starts, pushNotifyConnect) reads three minutes later.
 */
public class DeviceConnectService extends JobIntentService {
    private static final int JOB_ID = 1066;
    private static final String PREFS = "device_connect";
    private static final String KEY_LAST_DEVICE = "last_device";
    private static final int SEARCH_SECONDS = 20;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, DeviceConnectService.class, JOB_ID, work);
    }

    public static void saveLastDevice(Context context, ConnectableDevice device) {
        context.getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString(KEY_LAST_DEVICE, key(device)).apply();
    }

    private static String key(ConnectableDevice device) {
        return device.getServiceId() + "|" + device.getServiceDescription().getUUID();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TVConnectController.getInstance().pushNotifyConnect(getApplicationContext());
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        String lastDevice = getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_LAST_DEVICE, null);
        TVConnectController controller = TVConnectController.getInstance();
        DiscoveryManager discoveryManager = DiscoveryManager.getInstance();
        if (discoveryManager == null) return;
        for (int i = 0; i < SEARCH_SECONDS && !controller.isConnected(); i++) {
            for (ConnectableDevice device : discoveryManager.getCompatibleDevices().values()) {
                if (key(device).equals(lastDevice)) {
                    reconnect(device);
                    return;
                }
            }
            if (lastDevice == null && !discoveryManager.getCompatibleDevices().isEmpty()) break;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
        controller.isContainDevice = !controller.isConnected() && !discoveryManager.getCompatibleDevices().isEmpty();
    }

    private void reconnect(ConnectableDevice device) {
        device.addListener(new ConnectableDeviceListener() {
            @Override
            public void onDeviceReady(ConnectableDevice connectableDevice) {
                device.removeListener(this);
                TVConnectController.getInstance().setConnectableDevice(connectableDevice);
                EventBus.getDefault().post(new MessageEvent(MessageType.DEVICE_CONNECTED));
            }

            @Override
            public void onDeviceDisconnected(ConnectableDevice connectableDevice) {
            }

            @Override
            public void onPairingRequired(ConnectableDevice connectableDevice, DeviceService service, DeviceService.PairingType pairingType) {
                device.removeListener(this);
            }

            @Override
            public void onCapabilityUpdated(ConnectableDevice connectableDevice, List<String> added, List<String> removed) {
            }

            @Override
            public void onConnectionFailed(ConnectableDevice connectableDevice, ServiceCommandError error) {
                device.removeListener(this);
            }
        });
        device.connect();
    }
}
