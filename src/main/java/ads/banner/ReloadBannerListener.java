/*
 * MAX listener for banners that ReloadLoader loads straight into a layout. The first onAdLoaded
 * runs AddViewAction once to place the view. A load failure hands the layout to
 * BannerAdsMax.handleLoadFailed, so a cached banner or an onFailed report covers it. Other events
 * go to AdsCallback and AdTracker.
 */
package ads.banner;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.app.Activity;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;

public final class ReloadBannerListener implements MaxAdViewAdListener {
    public final Activity activity;
    public final AdsCallback adsListener;
    public final MaxAdView adView;
    public final ObjectHolder<Function0<Unit>> loadBannerAction;
    public final ViewGroup containLayout;
    public final BannerAdsMax bannerAds;
    public final String screen;
    public final String trackingScreen;

    public ReloadBannerListener(ObjectHolder<Function0<Unit>> loadBannerAction, Activity activity, String screen, AdsCallback adsListener, String trackingScreen, MaxAdView adView, BannerAdsMax bannerAds, ViewGroup containLayout) {
        this.loadBannerAction = loadBannerAction;
        this.activity = activity;
        this.screen = screen;
        this.adsListener = adsListener;
        this.trackingScreen = trackingScreen;
        this.adView = adView;
        this.bannerAds = bannerAds;
        this.containLayout = containLayout;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // AddViewAction runs only for the first onAdLoaded. The holder is then cleared, so later
        // load events only log and notify.
        Function0<Unit> action = this.loadBannerAction.value;
        if (action != null) {
            action.invoke();
        }
        this.loadBannerAction.value = null;
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.LOADED, AdsName.AD_MAX.getValue(), this.screen);
        Log3.INSTANCE.log("banner " + AdsName.AD_MAX.getValue() + " onAdLoaded");
        // The listener hears onLoaded after the view is in the layout.
        this.adsListener.onLoaded(this.screen, AdsName.AD_MAX.getValue(), this.trackingScreen, AdsScriptName.BANNER_MAX_NORMAL);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        this.adsListener.onImpression(this.screen, AdsName.AD_MAX.getValue(), this.trackingScreen, AdsScriptName.BANNER_MAX_NORMAL);
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.IMPRESSION, AdsName.AD_MAX.getValue(), "ads_banner");
        Log3.INSTANCE.log("banner " + AdsName.AD_MAX.getValue() + " onAdDisplayed");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.CLOSE, AdsName.AD_MAX.getValue(), "ads_banner");
        Log3.INSTANCE.log("banner " + AdsName.AD_MAX.getValue() + " onAdHidden");
        MaxAdView hiddenView = this.adView;
        // Destroying inside a try keeps a throw there from blocking onClosed.
        try {
            Result.Companion companion = Result.Companion;
            hiddenView.destroy();
            Result.success(Unit.INSTANCE);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            Result.success(ResultKt.createFailure(th));
        }
        this.adsListener.onClosed(this.screen, AdsName.AD_MAX.getValue(), this.trackingScreen, AdsScriptName.BANNER_MAX_NORMAL);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // The cache fallback runs before the failing view is destroyed. handleLoadFailed passes
        // isRealTime false, so it cannot start another direct load into this layout.
        this.bannerAds.handleLoadFailed(this.activity, this.containLayout, this.trackingScreen, this.adsListener);
        Log3.INSTANCE.log("banner " + AdsName.AD_MAX.getValue() + " onAdLoadFailed," + (error != null ? error.getMessage() : null));
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.LOAD_FAIL, AdsName.AD_MAX.getValue(), "ads_banner");
        this.adView.destroy();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A display failure is reported as onFailed, with no cache fallback, and then the view is
        // destroyed.
        this.adsListener.onFailed(this.screen, AdsName.AD_MAX.getValue(), this.trackingScreen, AdsScriptName.BANNER_MAX_NORMAL);
        this.adView.destroy();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        this.adsListener.onClicked(this.screen, AdsName.AD_MAX.getValue(), this.trackingScreen, AdsScriptName.BANNER_MAX_NORMAL);
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.CLICKED, AdsName.AD_MAX.getValue(), "ads_banner");
    }

    /**
     * Expand and collapse events are ignored.
     */
    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }
}
