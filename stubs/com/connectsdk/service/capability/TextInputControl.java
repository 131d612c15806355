// Replacement for the Connect SDK: TextInputControl capability, text typed into the device's focused field.
package com.connectsdk.service.capability;

public interface TextInputControl extends CapabilityMethods {
    void sendText(String text);
}
