package app.common.core;

/** The banner load callback (ads.common.util.AdsLoadCallback) under the name this screen imports. */
public interface AdsLoadCallback extends ads.common.util.AdsLoadCallback {
}
