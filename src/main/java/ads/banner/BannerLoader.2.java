package ads.banner;

import android.app.Activity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType;
import com.meltato.sdk.common.sdk_ads.model.dto.BannerAdsDto;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Called with the banner config. Loads one AdMob banner for the first enabled banner entry, or
 * logs ADS_NOT_VALID when no entry qualifies.
 */
public final class BannerLoader extends Lambda implements Function1 {
    public BannerLoader(Activity activity, String placement, AdMobBannerManager manager, Activity context, AdsCallback callback, String screenName) {
        super(1);
        this.activity = activity;
        this.placement = placement;
        this.manager = manager;
        this.context = context;
        this.callback = callback;
        this.screenName = screenName;
    }

    public final void invoke(BannerAdsDto cfg) {
        AdsDetail detail = null;
        // A null config or a null detail list is handled like a list with no matching entry.
        if (cfg != null) {
            Iterable adsDetails = cfg.getAdsDetails();
            if (adsDetails != null) {
                // first enabled banner entry of the config
                for (Object element : adsDetails) {
                    AdsDetail it = (AdsDetail) element;
                    if (Intrinsics.areEqual(it.getAdsType(), AdsType.BANNER_AD.getValue()) && it.getEnableAds()) {
                        detail = it;
                        break;
                    }
                }
            }
        }

        if (detail != null) {
            AdTracker.INSTANCE.logAdTrackSimple(this.activity, ActionAdsName.BANNER, StatusAdsResult.START_LOAD, this.placement, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
            // The loading flag is raised before the request is issued.
            this.manager.setOnAdsLoading(true);
            // The view is built from context, while tracking and callbacks use activity.
            AdView adView = new AdView(this.context);
            adView.setAdSize(this.manager.computeAdSize(this.context));
            adView.setAdUnitId(detail.getIdAds());
            AdRequest adRequest = new AdRequest.Builder().build();
            Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");
            adView.loadAd(adRequest);
            // Separate final copy of detail, because detail is reassigned in the loop and cannot
            // be captured by the lambda.
            AdsDetail ads = detail;
            adView.setOnPaidEventListener((it) -> {
                invoke$trackPaidRevenue(this.activity, ads, adView, it);
            });
            // The actions sit in mutable holders so a listener can clear one after running it.
            // AdMobBannerListener does this so each action runs at most once.
            ObjectHolder<Function0<Unit>> adsLoadAction = new ObjectHolder();
            adsLoadAction.value = new BannerAdLoadedAction(this.activity, this.manager, detail, adView, this.callback, this.screenName, this.placement);
            ObjectHolder<Function0<Unit>> onAdsFail = new ObjectHolder();
            onAdsFail.value = new BannerAdFailAction(this.activity, this.callback, this.screenName, detail, this.placement);
            adView.setAdListener(new BannerLoadAdListener(this.callback, this.screenName, detail, this.placement, this.activity, this.manager, onAdsFail, adsLoadAction));
        } else {
            // Nothing was requested, so the loading flag is lowered here instead of by a listener.
            this.manager.setOnAdsLoading(false);
            AdTracker.INSTANCE.logAdTrackSimple(this.activity, ActionAdsName.BANNER, StatusAdsResult.ADS_NOT_VALID, this.placement, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
        }

    }

    /**
     * Paid-event handler. Micros are divided by one million, so 2,500,000 micros is reported as
     * 2.5 in the event's currency.
     */
    public static final void invoke$trackPaidRevenue(Activity $activity, AdsDetail $ads, AdView $adView, AdValue it) {
        Intrinsics.checkNotNullParameter($adView, "$adView");
        Intrinsics.checkNotNullParameter(it, "it");
        // The same event is reported three times: to Adjust as a converted amount, to the
        // tracker's paid-impression log, and to the tracker again as raw micros.
        AdjustAdRevenue revenue = new AdjustAdRevenue("admob_sdk");
        revenue.setRevenue(it.getValueMicros() / 1E06, it.getCurrencyCode());
        AdTracker tracker = AdTracker.INSTANCE;
        ResponseInfo responseInfo = $adView.getResponseInfo();
        String adapterClassName;
        // A missing response info or a missing adapter class name both fall back to "unknown".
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
     * Untyped entry point. Any argument that is not a BannerAdsDto throws ClassCastException,
     * while null reaches the null check in the typed overload.
     */
    @Override
    public Object invoke(Object cfg) {
        this.invoke((BannerAdsDto) cfg);
        return Unit.INSTANCE;
    }

    public final Activity activity;
    public final String placement;
    public final AdMobBannerManager manager;
    public final Activity context;
    public final AdsCallback callback;
    public final String screenName;
}
