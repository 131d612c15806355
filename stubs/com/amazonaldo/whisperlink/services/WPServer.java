// Stand-in for Amazon WhisperLink (Fire TV SDK): a service server wrapping the server built by the SDK
// (nested type b); nothing is served.
package com.amazonaldo.whisperlink.services;

public class WPServer {
    public WPServer(b server) {
    }

    public static class b {
    }
}
