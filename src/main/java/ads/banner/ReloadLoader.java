/*
 * Function1 that loadBannerIntoView hands to ConfigAds. Given a detail, it builds the same
 * adaptive MaxAdView as BannerLoader but attaches a ReloadBannerListener whose AddViewAction puts
 * the view straight into containLayout, bypassing the cache. Given null, it clears the loading
 * flag and fills the layout from the cache through showAds. realTimeActivityForRefreshBanner is
 * used only for tracking events.
 */
package ads.banner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;

public final class ReloadLoader extends Lambda implements Function1<AdsDetail, Unit> {
    public final Activity activity;
    public final AdsCallback adsListener;
    public final ViewGroup containLayout;
    public final Activity realTimeActivityForRefreshBanner;
    public final String trackingScreen;
    public final BannerAdsMax bannerAds;
    public final String screen;

    /**
     * Same reporting as BannerLoader.trackRevenue, bound to this loader's activity: Adjust event,
     * Adjust helper, impression log, then paid-impression log.
     */
    public static final void trackRevenue(Activity activity, AdsDetail adsDetail, MaxAd it) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
        adjustAdRevenue.setRevenue(it.getRevenue(), "USD");
        adjustAdRevenue.setAdRevenueNetwork(it.getNetworkName());
        adjustAdRevenue.setAdRevenueUnit(it.getAdUnitId());
        adjustAdRevenue.setAdRevenuePlacement(it.getPlacement());
        Adjust.trackAdRevenue(adjustAdRevenue);

        AdTracker tracker = AdTracker.INSTANCE;
        AdTracker.trackAdjustRevenue$default(tracker, it.getRevenue(), "USD", null, 4, null);

        String str = "applovin";
        String adUnitId = it.getAdUnitId();
        Intrinsics.checkNotNullExpressionValue(adUnitId, "it.adUnitId");
        String label = it.getFormat().getLabel();
        Intrinsics.checkNotNullExpressionValue(label, "it.format.label");
        String networkName = it.getNetworkName();
        Intrinsics.checkNotNullExpressionValue(networkName, "it.networkName");
        tracker.logAdImpression(activity, str, adUnitId, label, networkName, it.getRevenue());

        AdsPlatformName adsPlatformName = AdsPlatformName.AD_MAX;
        double revenue = it.getRevenue();
        String idAds = adsDetail.getIdAds();
        String networkName2 = it.getNetworkName();
        // The network name falls back to "unknown" only for the paid-impression event.
        if (networkName2 == null) {
            networkName2 = "unknown";
        }
        tracker.logPaidAdImpression(activity, adsPlatformName, revenue, "USD", idAds, networkName2, AdsPlatformFormatName.BANNER);
    }

    public final void loadWithDetail(AdsDetail adsDetail) {
        if (adsDetail != null) {
            AdTracker.INSTANCE.logAdTrackSimple(this.realTimeActivityForRefreshBanner, ActionAdsName.BANNER, StatusAdsResult.START_LOAD, this.trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_MAX_NORMAL.getValue());
            this.bannerAds.setOnAdsLoading(true);
            MaxAdView maxAdView = new MaxAdView(adsDetail.getIdAds(), this.activity);
            // The adaptive height in dp falls back to 90 on tablets or 50 elsewhere when the SDK
            // reports 0 or less, then becomes pixels.
            int height = MaxAdFormat.BANNER.getAdaptiveSize(this.activity).getHeight();
            if (height <= 0) {
                height = AppLovinSdkUtils.isTablet(this.activity) ? 90 : 50;
            }
            maxAdView.setLayoutParams(new FrameLayout.LayoutParams(-1, AppLovinSdkUtils.dpToPx(this.activity, height)));
            maxAdView.setGravity(17);
            maxAdView.setExtraParameter("adaptive_banner", "true");
            maxAdView.setRevenueListener(maxAd -> {
                trackRevenue(this.activity, adsDetail, maxAd);
            });
            ObjectHolder loadBannerAction = new ObjectHolder();
            // AddViewAction is used instead of LoadBannerAction, so there is no loaded flag, no
            // cache entry, and auto-refresh is left running.
            loadBannerAction.value = new AddViewAction(this.containLayout, maxAdView);
            maxAdView.setListener(new ReloadBannerListener(loadBannerAction, this.activity, this.screen, this.adsListener, this.trackingScreen, maxAdView, this.bannerAds, this.containLayout));
            // Loading starts after both listeners are attached.
            maxAdView.loadAd();
            return;
        }
        this.bannerAds.setOnAdsLoading(false);
        // Passing false keeps showAds from calling loadBannerIntoView, which would come back here
        // while the detail is still missing.
        this.bannerAds.showAds(this.activity, this.containLayout, this.screen, this.trackingScreen, false, this.adsListener);
        // ADS_NOT_VALID is logged after the cache fallback has already run.
        AdTracker.INSTANCE.logAdTrackSimple(this.realTimeActivityForRefreshBanner, ActionAdsName.BANNER, StatusAdsResult.ADS_NOT_VALID, this.trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_MAX_NORMAL.getValue());
    }

    public ReloadLoader(Activity realTimeActivityForRefreshBanner, String trackingScreen, BannerAdsMax bannerAds, Activity activity, ViewGroup containLayout, String screen, AdsCallback adsListener) {
        super(1);
        this.realTimeActivityForRefreshBanner = realTimeActivityForRefreshBanner;
        this.trackingScreen = trackingScreen;
        this.bannerAds = bannerAds;
        this.activity = activity;
        this.containLayout = containLayout;
        this.screen = screen;
        this.adsListener = adsListener;
    }

    @Override
    public Unit invoke(AdsDetail adsDetail) {
        // Every ConfigAds result, null included, goes through loadWithDetail.
        loadWithDetail(adsDetail);
        return Unit.INSTANCE;
    }
}
