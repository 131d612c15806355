package ads.common.util;

/** The end of an ad load into a view: failed (nothing filled), or loaded. */
public interface AdsLoadCallback {
    void onAdsLoadFail();

    void onAdsLoaded();
}
