/*
 * Callback given to ConfigAds that turns ad configuration into a loading banner, in two forms. The
 * MAX form, owned by BannerAdsMax, takes an AdsDetail. It builds an adaptive MaxAdView, adds
 * revenue tracking, and attaches a BannerListener2 whose one-shot LoadBannerAction caches the view
 * on load. The AdMob form, owned by an AdMobBannerManager, takes a BannerAdsDto, picks its first
 * enabled banner detail and loads an AdView with one action for success and one for failure.
 * invoke(Object) chooses between the forms by whether manager is set.
 */
package ads.banner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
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
import kotlin.jvm.functions.Function0;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType;
import com.meltato.sdk.common.sdk_ads.model.dto.BannerAdsDto;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.ResponseInfo;

public final class BannerLoader extends Lambda implements Function1 {
    public final Activity context;
    public final AdsCallback adsListener;
    public final Activity activity;
    public final String trackingScreen;
    public final BannerAdsMax bannerAds;
    public final String screen;

    /**
     * Reports one paid MAX impression four ways. First an Adjust revenue event in USD with
     * network, unit and placement. Then AdTracker's Adjust revenue helper, its impression log, and
     * its paid-impression log.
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
        // The network name falls back to "unknown" for the paid-impression event.
        if (networkName2 == null) {
            networkName2 = "unknown";
        }
        tracker.logPaidAdImpression(context, adsPlatformName, revenue, "USD", idAds, networkName2, AdsPlatformFormatName.BANNER);
    }

    public final void loadWithDetail(AdsDetail adsDetail) {
        // A null detail ends the call: nothing is logged and no listener is told.
        if (adsDetail != null) {
            AdTracker.INSTANCE.logAdTrackSimple(this.activity, ActionAdsName.BANNER, StatusAdsResult.START_LOAD, this.trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_MAX_NORMAL.getValue());
            this.bannerAds.setOnAdsLoading(true);
            MaxAdView maxAdView = new MaxAdView(adsDetail.getIdAds(), this.context);
            // The height comes from the SDK's adaptive banner size in dp. When that is 0 or less,
            // 90 is used on tablets and 50 elsewhere, then converted to pixels. Example: a phone
            // reporting 0 ends up with dpToPx of 50.
            int height = MaxAdFormat.BANNER.getAdaptiveSize(this.context).getHeight();
            if (height <= 0) {
                height = AppLovinSdkUtils.isTablet(this.context) ? 90 : 50;
            }
            // A width of -1 in FrameLayout.LayoutParams makes the banner fill its parent's width.
            maxAdView.setLayoutParams(new FrameLayout.LayoutParams(-1, AppLovinSdkUtils.dpToPx(this.context, height)));
            maxAdView.setGravity(17);
            maxAdView.setExtraParameter("adaptive_banner", "true");
            maxAdView.setRevenueListener(maxAd -> {
                trackRevenue(this.context, adsDetail, maxAd);
            });
            // The entry is not marked loaded yet. LoadBannerAction marks it loaded when the ad
            // arrives.
            BaseLoadedAdsDto baseLoadedAdsDto = new BaseLoadedAdsDto(adsDetail.getIdAds(), false, maxAdView, 0, 8, null);
            ObjectHolder loadBannerAction = new ObjectHolder();
            // The holder lets BannerListener2 run the caching action once and then clear it.
            loadBannerAction.value = new LoadBannerAction(baseLoadedAdsDto, this.bannerAds, maxAdView);
            maxAdView.setListener(new BannerListener2(loadBannerAction, this.activity, this.screen, this.adsListener, this.trackingScreen, maxAdView, baseLoadedAdsDto));
            // Loading starts only after the revenue listener and ad listener are attached, so
            // every callback finds them.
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

    /**
     * The AdMob form (built with a manager) reads a BannerAdsDto; the MAX form an AdsDetail.
     */
    @Override
    public Object invoke(Object value) {
        // manager is set only by the AdMob constructor, so its presence decides which config type
        // the value is cast to.
        if (manager != null) {
            invoke((BannerAdsDto) value);
        } else {
            loadWithDetail((AdsDetail) value);
        }
        return Unit.INSTANCE;
    }

    // ---- AdMob form (was BannerLoader.2.java)
    public BannerLoader(Activity activity, String placement, AdMobBannerManager manager, Activity context, AdsCallback callback, String screenName) {
        // The MAX-form fields are passed as null here. manager is assigned just below, which
        // routes invoke(Object) to the AdMob path.
        this(activity, null, (BannerAdsMax) null, context, (String) null, (AdsCallback) null);
        this.placement = placement;
        this.manager = manager;
        this.callback = callback;
        this.screenName = screenName;
    }

    /**
     * A null config, a null detail list, or a list with no match leaves detail null and falls
     * through to the else branch.
     */
    public void invoke(BannerAdsDto cfg) {
        AdsDetail detail = null;
        if (cfg != null) {
            Iterable adsDetails = cfg.getAdsDetails();
            if (adsDetails != null) {
                // first enabled banner entry of the config
                for (Object element : adsDetails) {
                    AdsDetail it = (AdsDetail) element;
                    // A match needs an adsType equal to BANNER_AD's value and ads enabled. The
                    // first match wins.
                    if (Intrinsics.areEqual(it.getAdsType(), AdsType.BANNER_AD.getValue()) && it.getEnableAds()) {
                        detail = it;
                        break;
                    }
                }
            }
        }

        if (detail != null) {
            AdTracker.INSTANCE.logAdTrackSimple(this.activity, ActionAdsName.BANNER, StatusAdsResult.START_LOAD, this.placement, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
            this.manager.setOnAdsLoading(true);
            AdView adView = new AdView(this.context);
            adView.setAdSize(this.manager.computeAdSize(this.context));
            adView.setAdUnitId(detail.getIdAds());
            AdRequest adRequest = new AdRequest.Builder().build();
            Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");
            adView.loadAd(adRequest);
            AdsDetail ads = detail;
            // Paid events are converted and reported by invoke$trackPaidRevenue with this detail
            // and view.
            adView.setOnPaidEventListener((it) -> {
                invoke$trackPaidRevenue(this.activity, ads, adView, it);
            });
            // BannerListener2 runs the loaded action on success and the fail action on failure,
            // each once.
            ObjectHolder<Function0<Unit>> adsLoadAction = new ObjectHolder();
            adsLoadAction.value = new BannerAdLoadedAction(this.activity, this.manager, detail, adView, this.callback, this.screenName, this.placement);
            ObjectHolder<Function0<Unit>> onAdsFail = new ObjectHolder();
            onAdsFail.value = new LoadFailAction(this.activity, this.callback, this.screenName, detail, this.placement);
            adView.setAdListener(new BannerListener2(this.callback, this.screenName, detail, this.placement, this.activity, this.manager, onAdsFail, adsLoadAction));
        } else {
            // With no usable detail, the loading flag is cleared and ADS_NOT_VALID is logged. The
            // callback is not called.
            this.manager.setOnAdsLoading(false);
            AdTracker.INSTANCE.logAdTrackSimple(this.activity, ActionAdsName.BANNER, StatusAdsResult.ADS_NOT_VALID, this.placement, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
        }

    }

    /**
     * Converts micros to currency units before reporting. Example: 2500 micros / 1E06 = 0.0025.
     * The adapter class name falls back to "unknown" when the response info or its adapter name is
     * null. The raw micros value goes separately to trackAdjustRevenueMicros.
     */
    public static final void invoke$trackPaidRevenue(Activity $activity, AdsDetail $ads, AdView $adView, AdValue it) {
        Intrinsics.checkNotNullParameter($adView, "$adView");
        Intrinsics.checkNotNullParameter(it, "it");
        AdjustAdRevenue revenue = new AdjustAdRevenue("admob_sdk");
        revenue.setRevenue(it.getValueMicros() / 1E06, it.getCurrencyCode());
        AdTracker tracker = AdTracker.INSTANCE;
        ResponseInfo responseInfo = $adView.getResponseInfo();
        String adapterClassName;
        if (responseInfo == null || (adapterClassName = responseInfo.getMediationAdapterClassName()) == null) {
            adapterClassName = "unknown";
        }
        tracker.logPaidAdImpression($activity, AdsPlatformName.AD_MOB, it.getValueMicros() / 1E06, it.getCurrencyCode(), $ads.getIdAds(), adapterClassName, AdsPlatformFormatName.BANNER);
        Adjust.trackAdRevenue(revenue);
        long valueMicros = it.getValueMicros();
        String currencyCode = it.getCurrencyCode();
        Intrinsics.checkNotNullExpressionValue(currencyCode, "it.currencyCode");
        AdTracker.trackAdjustRevenueMicros$default(tracker, valueMicros, currencyCode, null, 4, null);
    }


    /**
     * Set only by the AdMob constructor; these stay null in the MAX form.
     */
    public String placement;
    public AdMobBannerManager manager;
    public AdsCallback callback;
    public String screenName;
}
