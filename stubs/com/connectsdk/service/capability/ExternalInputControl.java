// Replacement for the Connect SDK: ExternalInputControl capability, switches the device to an input.
package com.connectsdk.service.capability;

import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;

public interface ExternalInputControl extends CapabilityMethods {
    void setExternalInput(ExternalInputInfo input, ResponseListener<Object> listener);
}
