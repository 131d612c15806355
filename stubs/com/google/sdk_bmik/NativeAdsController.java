// Stand-in for the bmik vendor ads SDK (com.google.sdk_bmik): the SDK's native ad loader; no ad network is reachable here, so a load shows nothing.
package com.google.sdk_bmik;

import android.app.Activity;
import android.view.ViewGroup;

public class NativeAdsController {
    public void loadCustomNativeAds(Activity activity, ViewGroup view, ViewGroup shimmerContainer, String showAds,
                                    Object adUnitDetail, String keyAds, ShimmerNativeAdsListener listener, boolean isOpenAds,
                                    Object layoutType, Object nativeAdView, Object adViewCache) {
    }

    public void loadNativeBannerAds(Activity activity, ViewGroup view, NativeBannerAdsListener listener, Object adUnitDetail,
                                    Object layoutType, String showAds, String keyAds, boolean isOpenAds) {
    }

    public void loadNativeAds(Activity activity, ViewGroup view, NativeAdsListener listener, Object adUnitDetail,
                              Object layoutType, String showAds, String keyAds, boolean isOpenAds) {
    }
}
