package com.meltato.sdk.common.sdk_ads.model.dto;

/**
 * A loaded (or loading) ad view kept by a banner/native manager, with its key and priority.
 */
public class BaseLoadedAdsDto<T> {
    private final String key;
    private boolean loaded;
    private final T loadedAd;
    private final int priority;

    public BaseLoadedAdsDto(String key, boolean loaded, T loadedAd, int priority) {
        this.key = key;
        this.loaded = loaded;
        this.loadedAd = loadedAd;
        this.priority = priority;
    }

    /**
     * Kotlin-style default form: bit 3 of mask leaves priority at 0.
     */
    public BaseLoadedAdsDto(String key, boolean loaded, T loadedAd, int priority, int mask, Object marker) {
        this(key, loaded, loadedAd, (mask & 8) != 0 ? 0 : priority);
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final T getLoadedAd() {
        return loadedAd;
    }

    public final int getPriority() {
        return priority;
    }
}
