// Stand-in for AppLovin MAX: ad formats, with the banner heights of phone and tablet.
package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 320, 50);
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC", 300, 250);

    private final String label;
    private final int width;
    private final int height;

    private MaxAdFormat(String label, int width, int height) {
        this.label = label;
        this.width = width;
        this.height = height;
    }

    public String getLabel() {
        return label;
    }

    /** The size for this device: a banner is 90 dp high on a tablet. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        if (this == BANNER && AppLovinSdkUtils.isTablet(context)) {
            return new AppLovinSdkUtils.Size(728, 90);
        }
        return new AppLovinSdkUtils.Size(width, height);
    }
}
