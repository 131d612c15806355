// Replacement for the Connect SDK: VolumeControl capability, volume (0..1) and mute sent to the device.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface VolumeControl extends CapabilityMethods {
    void setVolume(float volume, ResponseListener<Object> listener);

    void setMute(boolean isMute, ResponseListener<Object> listener);
}
