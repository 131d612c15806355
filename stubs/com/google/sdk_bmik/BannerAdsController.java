// Stand-in for the bmik vendor ads SDK (com.google.sdk_bmik): the SDK's banner loader; no ad network is reachable here, so a load shows nothing.
package com.google.sdk_bmik;

import android.app.Activity;
import android.view.ViewGroup;

public class BannerAdsController {
    public void loadBannerAds(Activity activity, ViewGroup view, String showAds, Object adUnitDetail, boolean isCollapsible,
                              String keyAds, boolean isOpenAds, BannerAdsListener listener) {
    }
}
