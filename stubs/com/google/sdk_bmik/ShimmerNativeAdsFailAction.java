// Stand-in for the bmik vendor ads SDK (com.google.sdk_bmik): the SDK's load-failed action; it can't reach the app's callback type from here, so it does nothing.
package com.google.sdk_bmik;

public final class ShimmerNativeAdsFailAction {
    public ShimmerNativeAdsFailAction(Object callback) {
    }

    public void invoke() {
    }
}
