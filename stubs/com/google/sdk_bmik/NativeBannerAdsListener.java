// Stand-in for the bmik vendor ads SDK (com.google.sdk_bmik): load listener handed to NativeAdsController (never told of a load here).
package com.google.sdk_bmik;

import android.view.ViewGroup;

public final class NativeBannerAdsListener {
    public NativeBannerAdsListener(ViewGroup view, Object callback) {
    }
}
