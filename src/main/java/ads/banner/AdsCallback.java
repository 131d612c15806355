/*
 * Declares every event one banner or native placement can raise, each carrying the screen param,
 * the ad network in typeAds, the tracking screen and the script name, so one listener type serves
 * every network. The same event appears under several spellings, such as onLoaded, onAdsLoaded and
 * onAdLoaded, or onClosed, onAdsClosed and onAdClosed. Unlike AdsListener, no default here
 * forwards one spelling to another. A listener must therefore override the spelling its ad source
 * fires; AdBaseAction, for example, covers only the plain onX family.
 */
package ads.banner;

import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;

/**
 * Events of one banner/native placement, each with (screen, ad network, tracking screen, script).
 * Every event defaults to doing nothing, so a listener overrides only what it needs.
 */
public interface AdsCallback {
    default void onRequested(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    default void onLoading(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    default void onLoaded(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    default void onLoadFailed(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    /**
     * onFailed and onLoadFailed are separate entry points, so a listener that wants every failure
     * must override both, as AdBaseAction does together with onDefault.
     */
    default void onFailed(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    /** No further network to try: the placement falls back to its default. */
    default void onDefault(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    /** Asks the owner to try the backup network. */
    default void loadFallback(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    default void onExpired(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    default void onShowed(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    default void onOpened(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    default void onClicked(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    default void onClosed(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    default void onImpression(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    /**
     * The onAds... family repeats the load, show, click, close and impression events. It also adds
     * onAdsShowFail, onAdsShowTimeout and onAdsDismiss, which have no counterpart in the plain
     * family.
     */
    default void onAdsLoaded(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    default void onAdsLoadFail(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    default void onAdsShowed(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    default void onAdsShowFail(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    default void onAdsShowTimeout(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    default void onAdsDismiss(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    default void onAdsClicked(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    default void onAdsClosed(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    default void onAdsImpression(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    /**
     * The onAd... family has only loaded, opened, clicked, closed and impression, with no failure
     * event, so failures must be caught through onLoadFailed, onFailed or onAdsLoadFail.
     */
    default void onAdLoaded(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    default void onAdOpened(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    default void onAdClicked(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    default void onAdClosed(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    default void onAdImpression(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}
}
