// Stand-in for IronSource: a banner size.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();

    public void setAdaptive(boolean adaptive) {
    }
}
