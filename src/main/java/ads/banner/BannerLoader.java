package ads.banner;

import android.app.Activity;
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
import com.meltato.sdk.common.sdk_ads.model.dto.BaseLoadedAdsDto;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;

/**
 * Builds and loads one cache banner once ConfigAds supplies the ad detail. A null detail does
 * nothing, and the loading flag keeps its previous value.
 */
public final class BannerLoader extends Lambda implements Function1<AdsDetail, Unit> {
    public final Activity context;
    public final AdsCallback adsListener;
    public final Activity activity;
    public final String trackingScreen;
    public final BannerAdsMax bannerAds;
    public final String screen;

    /**
     * Each paid event goes to Adjust, then through AdTracker three times, always in USD. Ad unit
     * id, format label and network name must be non-null, or checkNotNullExpressionValue throws.
     */
    public static final void trackRevenue(Activity context, AdsDetail adsDetail, MaxAd it) {
        Intrinsics.checkNotNullParameter(context, "$context");
        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
        adjustAdRevenue.setRevenue(it.getRevenue(), "USD");
        adjustAdRevenue.setAdRevenueNetwork(it.getNetworkName());
        adjustAdRevenue.setAdRevenueUnit(it.getAdUnitId());
        adjustAdRevenue.setAdRevenuePlacement(it.getPlacement());
        Adjust.trackAdRevenue(adjustAdRevenue);

        AdTracker tracker = AdTracker.INSTANCE;
        // Mask 4 leaves the third argument at its default, so the null passed there is not used.
        AdTracker.trackAdjustRevenue$default(tracker, it.getRevenue(), "USD", null, 4, null);

        String str = "applovin";
        String adUnitId = it.getAdUnitId();
        Intrinsics.checkNotNullExpressionValue(adUnitId, "it.adUnitId");
        String label = it.getFormat().getLabel();
        Intrinsics.checkNotNullExpressionValue(label, "it.format.label");
        String networkName = it.getNetworkName();
        Intrinsics.checkNotNullExpressionValue(networkName, "it.networkName");
        tracker.logAdImpression(context, str, adUnitId, label, networkName, it.getRevenue());

        AdsPlatformName adsPlatformName = AdsPlatformName.AD_MAX;
        double revenue = it.getRevenue();
        String idAds = adsDetail.getIdAds();
        String networkName2 = it.getNetworkName();
        if (networkName2 == null) {
            networkName2 = "unknown";
        }
        tracker.logPaidAdImpression(context, adsPlatformName, revenue, "USD", idAds, networkName2, AdsPlatformFormatName.BANNER);
    }

    public final void loadWithDetail(AdsDetail adsDetail) {
        if (adsDetail != null) {
            AdTracker.INSTANCE.logAdTrackSimple(this.activity, ActionAdsName.BANNER, StatusAdsResult.START_LOAD, this.trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_MAX_NORMAL.getValue());
            this.bannerAds.setOnAdsLoading(true);
            MaxAdView maxAdView = new MaxAdView(adsDetail.getIdAds(), this.context);
            // Adaptive height is in dp. When it is 0 or less, 90 dp is used on tablets and 50 on
            // phones, then converted to pixels.
            int height = MaxAdFormat.BANNER.getAdaptiveSize(this.context).getHeight();
            if (height <= 0) {
                height = AppLovinSdkUtils.isTablet(this.context) ? 90 : 50;
            }
            // Width -1 is MATCH_PARENT.
            maxAdView.setLayoutParams(new FrameLayout.LayoutParams(-1, AppLovinSdkUtils.dpToPx(this.context, height)));
            // Gravity 17 is Gravity.CENTER.
            maxAdView.setGravity(17);
            maxAdView.setExtraParameter("adaptive_banner", "true");
            maxAdView.setRevenueListener(maxAd -> {
                trackRevenue(this.context, adsDetail, maxAd);
            });
            // The entry starts as not loaded; LoadBannerAction flips it on the first load. Mask 8
            // leaves the fourth constructor argument at its default, so the 0 passed there is
            // ignored.
            BaseLoadedAdsDto baseLoadedAdsDto = new BaseLoadedAdsDto(adsDetail.getIdAds(), false, maxAdView, 0, 8, null);
            // The holder lets the listener run the add-to-cache action once and then clear it.
            ObjectHolder loadBannerAction = new ObjectHolder();
            loadBannerAction.value = new LoadBannerAction(baseLoadedAdsDto, this.bannerAds, maxAdView);
            maxAdView.setListener(new BannerListener2(loadBannerAction, this.activity, this.screen, this.adsListener, this.trackingScreen, maxAdView, baseLoadedAdsDto));
            // loadAd runs last, after both listeners are set, so no early callback is lost.
            maxAdView.loadAd();
        }
    }

    public BannerLoader(Activity activity, String trackingScreen, BannerAdsMax bannerAds, Activity context, String screen, AdsCallback adsListener) {
        super(1);
        this.activity = activity;
        this.trackingScreen = trackingScreen;
        this.bannerAds = bannerAds;
        this.context = context;
        this.screen = screen;
        this.adsListener = adsListener;
    }

    @Override
    public Unit invoke(AdsDetail adsDetail) {
        loadWithDetail(adsDetail);
        return Unit.INSTANCE;
    }
}
