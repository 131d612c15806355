// Stand-in for the bmik vendor ads SDK (com.google.sdk_bmik): load listener handed to NativeAdsController (never told of a load here).
package com.google.sdk_bmik;

public final class NativeAdsListener {
    public NativeAdsListener(Object callback) {
    }
}
