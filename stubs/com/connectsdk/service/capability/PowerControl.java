// Replacement for the Connect SDK: PowerControl capability, power on/off sent to the device.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface PowerControl extends CapabilityMethods {
    void powerOff(ResponseListener<Object> listener);

    void powerOn(ResponseListener<Object> listener);
}
