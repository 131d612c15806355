// Stand-in for Amazon WhisperLink (Fire TV SDK): the platform implementation class SdkFactory loads by
// reflection; it has no SdkConfig constructor, so that load fails as when the SDK is absent.
package com.amazon.whisperlink.platform;

public class PlatformInitializerImpl {
    public static int a;
}
