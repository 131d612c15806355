// Stand-in for Google Mobile Ads: an Ad Manager banner view that shows nothing; every loadAd ends in onAdFailedToLoad (no fill).
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdManagerAdView extends AdView {
    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdSize[] getAdSizes() {
        AdSize size = getAdSize();
        return size == null ? null : new AdSize[]{size};
    }
}
