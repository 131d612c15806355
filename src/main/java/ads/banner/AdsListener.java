package ads.banner;

/**
 * Events of a full-screen (interstitial/rewarded) ad, each with (screen, ad network, tracking
 * screen). Every event defaults to doing nothing.
 */
public interface AdsListener {
    default void onLoadStart(String screen, String typeAds, String trackingScreen) {}

    default void onLoaded(String screen, String typeAds, String trackingScreen) {}

    default void onLoadFailed(String screen, String typeAds, String trackingScreen) {}

    default void onShowFailed(String screen, String typeAds, String trackingScreen) {}

    default void onClosed(String screen, String typeAds, String trackingScreen) {}

    default void onAdLoaded(String screen, String typeAds, String trackingScreen) {}

    default void onAdFailedToLoad(String screen, String typeAds, String trackingScreen) {}

    default void onAdShowFailed(String screen, String typeAds, String trackingScreen) {}

    default void onAdImpression(String screen, String typeAds, String trackingScreen) {}

    default void onAdClosed(String screen, String typeAds, String trackingScreen) {}
}
