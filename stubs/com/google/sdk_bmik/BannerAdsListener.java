// Stand-in for the bmik vendor ads SDK (com.google.sdk_bmik): load listener handed to BannerAdsController (never told of a load here).
package com.google.sdk_bmik;

import android.view.View;
import android.view.ViewGroup;

public final class BannerAdsListener {
    public BannerAdsListener(View shimmerLayout, ViewGroup view, BannerAdsFailAction failAction, Object callback) {
    }
}
