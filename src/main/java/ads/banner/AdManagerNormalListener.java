/*
 * Relays the lifecycle events of the Ad Manager banner that BannerAds.loadBannerFromDetail creates
 * to AdTracker and to the caller's AdsBaseAction. Clicks, impressions, loads, opens and closes are
 * each logged under the "ads_banner" label and reported with the BANNER_ADMANAGER_NORMAL script
 * name. A failed load instead starts BannerAds.loadBannerAds, which refills the same container
 * from the backup-network config, then logs the failure and destroys this view.
 */
package ads.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;

final class AdManagerNormalListener extends AdListener {
    /**
     * Gets every forwarded event, and is also handed to loadBannerAds on failure, so the fallback
     * banner reports to the same caller.
     */
    private final AdsBaseAction bannerEventListener;
    private final String screen;
    private final AdsDetail adsDetail;
    private final String trackingScreen;
    private final Activity activity;
    /**
     * bannerAds, viewContain and adView are read only in onAdFailedToLoad, to start the fallback
     * load into the same container and to release the failed view.
     */
    private final BannerAds bannerAds;
    private final ViewGroup viewContain;
    private final AdManagerAdView adView;

    AdManagerNormalListener(
            AdsBaseAction bannerEventListener,
            String screen,
            AdsDetail adsDetail,
            String trackingScreen,
            Activity activity,
            BannerAds bannerAds,
            ViewGroup viewContain,
            AdManagerAdView adView
    ) {
        this.bannerEventListener = bannerEventListener;
        this.screen = screen;
        this.adsDetail = adsDetail;
        this.trackingScreen = trackingScreen;
        this.activity = activity;
        this.bannerAds = bannerAds;
        this.viewContain = viewContain;
        this.adView = adView;
    }

    @Override
    public void onAdClicked() {
        AdTracker.INSTANCE.logAdStatus(activity, ActionAdsName.BANNER, StatusAdsResult.CLICKED, AdsName.AD_MANAGER.getValue(), "ads_banner");
        bannerEventListener.onClicked(
                screen,
                AdsName.AD_MANAGER.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_ADMANAGER_NORMAL
        );
    }

    @Override
    public void onAdClosed() {
        // Unlike the other handlers, this reports the ad type from adsDetail rather than the Ad
        // Manager name, and the caller is told before the close is logged.
        bannerEventListener.onClosed(
                screen,
                adsDetail.getAdsType(),
                trackingScreen,
                AdsScriptName.BANNER_ADMANAGER_NORMAL
        );
        AdTracker.INSTANCE.logAdStatus(activity, ActionAdsName.BANNER, StatusAdsResult.CLOSE, AdsName.AD_MANAGER.getValue(), "ads_banner");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The fallback runs before destroy(). For a backup of Ad Manager or AdMob, it builds a new
        // view and clears the container at once, detaching the failed view. For Facebook, the
        // container is cleared only when the new ad loads. For IronSource or MAX, the caller only
        // gets onDefault. For any other name, nothing is loaded.
        bannerAds.loadBannerAds(activity, viewContain, screen, trackingScreen, bannerEventListener);
        Log3.INSTANCE.log("Banner: " + StatusAdsResult.LOAD_FAIL);
        AdTracker.INSTANCE.logAdStatus(activity, ActionAdsName.BANNER, StatusAdsResult.LOAD_FAIL, AdsName.AD_MANAGER.getValue(), "ads_banner");
        adView.destroy();
    }

    @Override
    public void onAdImpression() {
        AdTracker.INSTANCE.logAdStatus(activity, ActionAdsName.BANNER, StatusAdsResult.IMPRESSION, AdsName.AD_MANAGER.getValue(), "ads_banner");
        bannerEventListener.onImpression(screen, AdsName.AD_MANAGER.getValue(), trackingScreen, AdsScriptName.BANNER_ADMANAGER_NORMAL);
    }

    @Override
    public void onAdLoaded() {
        // Loaded is also written to Log3, alongside the AdTracker status.
        Log3.INSTANCE.log("Banner: " + StatusAdsResult.LOADED);
        AdTracker.INSTANCE.logAdStatus(activity, ActionAdsName.BANNER, StatusAdsResult.LOADED, AdsName.AD_MANAGER.getValue(), "ads_banner");
        bannerEventListener.onLoaded(screen, AdsName.AD_MANAGER.getValue(), trackingScreen, AdsScriptName.BANNER_ADMANAGER_NORMAL);
    }

    @Override
    public void onAdOpened() {
        // An opened banner is recorded in AdTracker as SHOWED, not as a separate open status.
        AdTracker.INSTANCE.logAdStatus(activity, ActionAdsName.BANNER, StatusAdsResult.SHOWED, AdsName.AD_MANAGER.getValue(), "ads_banner");
        bannerEventListener.onOpened(screen, AdsName.AD_MANAGER.getValue(), trackingScreen, AdsScriptName.BANNER_ADMANAGER_NORMAL);
    }
}
