// Stand-in for Facebook Audience Network: banner sizes (only named; nothing is laid out).
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
