package com.meltato.sdk.common.sdk_ads.model.dto;

/**
 * A loaded app-open ad: the time its load started (also its id in tracking), the ad, its priority
 * and the time it finished loading.
 */
public class OpenAdsLoadedItem<T> {
    private final long adsId;
    private final T loadedAd;
    private final int priority;
    private final long loadedTime;

    public OpenAdsLoadedItem(long adsId, T loadedAd, int priority, long loadedTime) {
        this.adsId = adsId;
        this.loadedAd = loadedAd;
        this.priority = priority;
        this.loadedTime = loadedTime;
    }

    public final long getAdsId() {
        return adsId;
    }

    public final T getLoadedAd() {
        return loadedAd;
    }

    public final int getPriority() {
        return priority;
    }

    public final long getLoadedTime() {
        return loadedTime;
    }
}
