// Replacement for the Connect SDK: ConnectableDevice, one service of a TV found by DiscoveryManager (this app lists one
// entry per service). connect() asks the device (POST /connectsdk/device/connect {"pairingType"}); when it answers
// {"pairingRequired":true} the listeners get onPairingRequired and sendPairingKey(pin) posts /connectsdk/device/pair {"pin"};
// a success makes the device ready, an error ends in onConnectionFailed.
package com.connectsdk.device;

import com.connectsdk.core.Util;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice {
    private final DeviceService service;
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean connected;

    public ConnectableDevice(ServiceDescription serviceDescription) {
        service = new DeviceService(serviceDescription);
    }

    public String getFriendlyName() {
        return service.getServiceDescription().getFriendlyName();
    }

    public String getModelName() {
        return service.getServiceDescription().getModelName();
    }

    public String getIpAddress() {
        return service.getServiceDescription().getIpAddress();
    }

    public String getServiceId() {
        return service.getServiceName();
    }

    public String getConnectedServiceNames() {
        return service.getServiceName();
    }

    public ServiceDescription getServiceDescription() {
        return service.getServiceDescription();
    }

    public DeviceService getServiceByName(String serviceName) {
        return service.getServiceName().equals(serviceName) ? service : null;
    }

    public <T extends CapabilityMethods> T getCapability(Class<T> controllerClass) {
        return service.getCapability(controllerClass);
    }

    public boolean hasCapability(String capability) {
        return service.hasCapability(capability);
    }

    public boolean isConnected() {
        return connected;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public void setPairingType(DeviceService.PairingType pairingType) {
        service.setPairingType(pairingType);
    }

    public void connect() {
        service.send("device", "connect", DeviceService.params("pairingType", service.getPairingType().name()),
                new ResponseListener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        if (json.optBoolean("pairingRequired")) {
                            for (ConnectableDeviceListener l : listeners) {
                                l.onPairingRequired(ConnectableDevice.this, service, service.getPairingType());
                            }
                        } else {
                            ready();
                        }
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                        failed(error);
                    }
                }, json -> json);
    }

    public void sendPairingKey(String pairingKey) {
        service.send("device", "pair", DeviceService.params("pin", pairingKey), new ResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                ready();
            }

            @Override
            public void onError(ServiceCommandError error) {
                failed(error);
            }
        }, json -> json);
    }

    public void disconnect() {
        if (!connected) return;
        connected = false;
        service.send("device", "disconnect", new JSONObject(), null, json -> json);
        Util.runOnUI(() -> {
            for (ConnectableDeviceListener l : listeners) l.onDeviceDisconnected(this);
        });
    }

    private void ready() {
        connected = true;
        for (ConnectableDeviceListener l : listeners) l.onDeviceReady(this);
    }

    private void failed(ServiceCommandError error) {
        connected = false;
        for (ConnectableDeviceListener l : listeners) l.onConnectionFailed(this, error);
    }
}
