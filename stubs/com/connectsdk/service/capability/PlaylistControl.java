// Replacement for the Connect SDK: PlaylistControl capability (handed back with a media launch; the app calls none of its members).
package com.connectsdk.service.capability;

public interface PlaylistControl extends CapabilityMethods {
}
