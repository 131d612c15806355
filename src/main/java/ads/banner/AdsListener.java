package ads.banner;

/**
 * Events of a full-screen (interstitial/rewarded) ad, each with (screen, ad network, tracking
 * screen). Every event defaults to doing nothing; the onAd... spellings (used by the MAX and
 * rewarded listeners) reach the plain ones.
 */
public interface AdsListener {
    default void onLoadStart(String screen, String typeAds, String trackingScreen) {}

    default void onLoaded(String screen, String typeAds, String trackingScreen) {}

    default void onLoadFailed(String screen, String typeAds, String trackingScreen) {}

    default void onShowFailed(String screen, String typeAds, String trackingScreen) {}

    default void onClosed(String screen, String typeAds, String trackingScreen) {}

    default void onAdLoaded(String screen, String typeAds, String trackingScreen) {
        onLoaded(screen, typeAds, trackingScreen);
    }

    default void onAdFailedToLoad(String screen, String typeAds, String trackingScreen) {
        onLoadFailed(screen, typeAds, trackingScreen);
    }

    default void onAdLoadFailed(String screen, String typeAds, String trackingScreen) {
        onLoadFailed(screen, typeAds, trackingScreen);
    }

    default void onAdShowFailed(String screen, String typeAds, String trackingScreen) {
        onShowFailed(screen, typeAds, trackingScreen);
    }

    default void onAdImpression(String screen, String typeAds, String trackingScreen) {}

    default void onAdClosed(String screen, String typeAds, String trackingScreen) {
        onClosed(screen, typeAds, trackingScreen);
    }
}
