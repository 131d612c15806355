package ads.banner;

import com.google.android.gms.ads.AdSize;

/** Picks among a banner view's ad sizes. */
public final class AdSizeUtils {
    /** The size with the greatest height, or null when there is none. */
    public static AdSize largest(AdSize[] sizes) {
        AdSize largest = null;
        for (AdSize size : sizes) {
            if (largest == null || size.getHeight() > largest.getHeight()) {
                largest = size;
            }
        }
        return largest;
    }
}
