package ads.banner;

/**
 * Show events of an app-open or full-screen ad. Every event defaults to doing nothing.
 */
public interface AdCallback2 {
    default void onAdShown() {}

    default void onAdShowed() {}

    default void onAdsShowed() {}

    default void onAdShowFail() {}

    default void onAdsShowFail() {}

    default void onAdFailed() {}

    default void onAdClicked() {}

    default void onAdDismissed() {}

    default void onAdsDismiss() {}

    default void onAdClosed() {}
}
