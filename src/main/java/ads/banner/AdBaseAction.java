/*
 * Turns a banner placement's generic AdsCallback events into banner-named hooks, so a banner
 * listener extends this class and overrides only the onBanner... methods it needs. Each override
 * passes its four arguments on unchanged. onLoadFailed, onFailed and onDefault all arrive at
 * onBannerFailed, so a subclass cannot tell those three cases apart. Events outside the plain
 * family, such as onAds..., onAd..., onRequested and onExpired, keep AdsCallback's empty defaults
 * and never reach a banner hook.
 */
package ads.banner;

import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;

/**
 * A banner placement's events under banner names: start, loaded, failed (also when no network is
 * left), closed, clicked, impression, and empty (nothing configured).
 */
public abstract class AdBaseAction extends AdsBaseAction {
    /**
     * Every hook is empty, so a subclass that overrides none of them reacts to no event at all.
     */
    public void onBannerStartLoad(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    public void onBannerLoaded(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    public void onBannerFailed(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    public void onBannerClosed(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    public void onBannerClicked(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    public void onBannerImpression(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    public void onBannerEmpty(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {}

    /**
     * The start of a load reaches the subclass as onBannerStartLoad, separate from any later
     * result.
     */
    @Override
    public void onLoading(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        onBannerStartLoad(param, typeAds, trackingScreen, scriptName);
    }

    @Override
    public void onLoaded(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        onBannerLoaded(param, typeAds, trackingScreen, scriptName);
    }

    @Override
    public void onLoadFailed(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        onBannerFailed(param, typeAds, trackingScreen, scriptName);
    }

    @Override
    public void onFailed(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        onBannerFailed(param, typeAds, trackingScreen, scriptName);
    }

    /**
     * onDefault means no further network is left to try, and here it counts as an ordinary failure
     * with the arguments it was given.
     */
    @Override
    public void onDefault(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        onBannerFailed(param, typeAds, trackingScreen, scriptName);
    }

    @Override
    public void onClosed(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        onBannerClosed(param, typeAds, trackingScreen, scriptName);
    }

    @Override
    public void onClicked(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        onBannerClicked(param, typeAds, trackingScreen, scriptName);
    }

    @Override
    public void onImpression(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        onBannerImpression(param, typeAds, trackingScreen, scriptName);
    }
}
