// Replacement for the Connect SDK: CapabilityMethods, the common parent of the capability interfaces.
package com.connectsdk.service.capability;

public interface CapabilityMethods {
}
