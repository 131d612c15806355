package ads.banner;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of a full-screen ad loader: the loaded ads waiting to be shown, the loading/showing flags,
 * the current ad id and the optional load and show listeners.
 */
public abstract class AdsLoader<T> {
    private final WeakReference<Context> contextRef;
    private final List<T> loadedAds = new ArrayList<>();
    private boolean loading;
    private boolean showing;
    private boolean priority;
    private String adsId = "";
    private AdsLoadListener loadListener;
    private AdCallback2 showCallback;

    public AdsLoader(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    public abstract boolean hasReadyAd(boolean isPriority);

    /** Kotlin-style default form: bit 0 of mask means isPriority = false. */
    public static boolean hasReadyAd$default(AdsLoader<?> loader, boolean isPriority, int mask, Object marker) {
        return loader.hasReadyAd((mask & 1) == 0 && isPriority);
    }

    public final List<T> getLoadedAds() {
        return loadedAds;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final void setShowing(boolean showing) {
        this.showing = showing;
    }

    public final boolean hasPriority() {
        return priority;
    }

    public final String getAdsId() {
        return adsId;
    }

    public final void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public final AdsLoadListener getLoadListener() {
        return loadListener;
    }

    public final AdCallback2 getShowCallback() {
        return showCallback;
    }

    /** True when loadedTime (ms) is less than the given number of hours ago. */
    public final boolean wasLoadedWithin(long hours, long loadedTime) {
        return System.currentTimeMillis() - loadedTime < hours * 3600000L;
    }
}
