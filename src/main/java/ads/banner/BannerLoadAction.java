/*
 * Runs a banner load once a banner configuration object arrives as the single argument of a Kotlin
 * function. It takes the first enabled banner entry, builds and sizes an AdView in the collapse
 * activity, and sends the request, marked collapsible when the configuration asks for it. It then
 * wires a paid-event handler that reports revenue, and a listener that is given the container and
 * a holder with the pending attach step. When no usable entry exists, it clears the manager's
 * loading flag, calls the manager's showBanner with false, and logs the placement as not valid.
 */
package ads.banner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.ResponseInfo;

import java.util.Iterator;

public final class BannerLoadAction extends LambdaBase implements Function1 {
    public final AdsCallback $callback;
    public final ViewGroup $container;
    /**
     * Two activities are kept. $hostActivity is used for tracking and revenue logging, while
     * $this_showBannerSamsungCollapse is the context the AdView is built in and the one passed
     * back to the manager.
     */
    public final Activity $hostActivity;
    public final Activity $this_showBannerSamsungCollapse;
    public final AdMobBannerManager this$0;
    public final String $placement;
    public final String $trackingScreen;

    public BannerLoadAction(Activity activity, String str, AdMobBannerManager adMobBannerManager, Activity activity2,
                     ViewGroup viewGroup, String str2, AdsCallback adsCallback) {
        super(1);
        this.$hostActivity = activity;
        this.$placement = str;
        this.this$0 = adMobBannerManager;
        this.$this_showBannerSamsungCollapse = activity2;
        this.$container = viewGroup;
        this.$trackingScreen = str2;
        this.$callback = adsCallback;
    }

    public final void loadBanner(BannerAdsDto bannerAdsDto) {
        AdsDetail adsDetail = null;
        Iterable<?> adsDetails;
        // pick the first enabled banner entry
        if (bannerAdsDto != null && (adsDetails = bannerAdsDto.getAdsDetails()) != null) {
            Iterator<?> iterator = adsDetails.iterator();
            while (iterator.hasNext()) {
                AdsDetail candidate = (AdsDetail) iterator.next();
                // An entry must match the BANNER_AD type value and be enabled, so a disabled
                // banner listed first is skipped. A null configuration or a null detail list
                // leaves adsDetail null and sends control to the fallback at the end.
                if (Intrinsics.areEqual(candidate.getAdsType(), AdsType.BANNER_AD.getValue()) && candidate.getEnableAds()) {
                    adsDetail = candidate;
                    break;
                }
            }
        }
        // Reaching this branch means bannerAdsDto was non-null, and the isCollapseBanner call
        // below relies on that.
        if (adsDetail != null) {
            AdTracker.INSTANCE.logAdTrackSimple(this.$hostActivity, ActionAdsName.BANNER, StatusAdsResult.START_LOAD, this.$placement,
                    ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
            // The loading flag is set before the request goes out. In this method it is cleared
            // only on the no-entry path below.
            this.this$0.setOnAdsLoading(true);
            final AdView adView = new AdView(this.$this_showBannerSamsungCollapse);
            adView.setAdSize(this.this$0.computeAdSize(this.$this_showBannerSamsungCollapse));
            Activity activity = this.$this_showBannerSamsungCollapse;
            // Width -1 is MATCH_PARENT, and the height is the ad size's height passed through
            // dpToPx. If getAdSize returns null, no layout params are set. Any exception in this
            // block is caught and dropped so that the load still goes ahead.
            try {
                Result.Companion companion = Result.companion;
                Unit unit = null;
                AdSize adSize = adView.getAdSize();
                if (adSize != null) {
                    adView.setLayoutParams(new FrameLayout.LayoutParams(-1, NetworkHelper.INSTANCE.dpToPx(adSize.getHeight(), activity)));
                    unit = Unit.INSTANCE;
                }
                Result.wrap(unit);
            } catch (Throwable th) {
                Result.Companion companion2 = Result.companion;
                Result.wrap(Failure.create(th));
            }
            adView.setAdUnitId(adsDetail.getIdAds());
            AdRequest.Builder builder = new AdRequest.Builder();
            if (bannerAdsDto.isCollapseBanner()) {
                // collapsible banners anchor to the configured edge
                Bundle bundle = new Bundle();
                // Any position other than exactly "top", including null, anchors the collapsible
                // banner at the bottom.
                bundle.putString("collapsible", Intrinsics.areEqual(adsDetail.getAdsPosition(), "top") ? "top" : "bottom");
                builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
            }
            AdRequest build = builder.build();
            adView.loadAd(build);
            // The chosen entry is copied into a final local so that the paid-event lambda can
            // capture it.
            final AdsDetail adsDetail2 = adsDetail;
            adView.setOnPaidEventListener(value -> {
                BannerLoadAction.loadBanner$lambda$2(this.$hostActivity, adsDetail2, adView, value);
            });
            // The attach step is created here but kept in a holder and passed to the listener. The
            // listener, not this method, holds the action that puts the AdView into the container.
            final ObjectHolder objectHolder = new ObjectHolder();
            objectHolder.value = new BannerViewAttacher(this.$container, adView);
            adView.setAdListener(new BannerViewAdListener(this.$callback, this.$trackingScreen, adsDetail, this.$placement,
                    this.$hostActivity, this.this$0, this.$this_showBannerSamsungCollapse, this.$container, objectHolder));
            return;
        }
        // Fallback when no enabled banner entry was found: the loading flag is cleared before the
        // manager is asked to show a banner again with the flag argument set to false.
        this.this$0.setOnAdsLoading(false);
        this.this$0.showBanner(this.$this_showBannerSamsungCollapse, this.$container, this.$trackingScreen, this.$placement, false, this.$callback);
        AdTracker.INSTANCE.logAdTrackSimple(this.$hostActivity, ActionAdsName.BANNER, StatusAdsResult.ADS_NOT_VALID, this.$placement,
                ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
    }

    @Override
    public Object invoke(Object obj) {
        final BannerAdsDto bannerAdsDto = (BannerAdsDto) obj;
        loadBanner(bannerAdsDto);
        return Unit.INSTANCE;
    }

    /**
     * Revenue arrives in micros and is divided by 1,000,000, so 25,000 micros are reported as
     * 0.025 in the given currency. The amount is first logged as a paid impression, tagged with
     * the mediation adapter class name, or "unknown" when there is no response info or name. It is
     * then sent to Adjust as ad revenue. Finally the raw micros go to the tracker's Adjust revenue
     * helper.
     */
    public static final void loadBanner$lambda$2(Activity activity, AdsDetail adsDetail, AdView adView, AdValue adValue) {
        Intrinsics.checkNotNullParameter(adValue, "it");
        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("admob_sdk");
        adjustAdRevenue.setRevenue(((double) adValue.getValueMicros()) / 1000000.0d, adValue.getCurrencyCode());
        AdTracker adTracker = AdTracker.INSTANCE;
        AdsPlatformName ad_mob = AdsPlatformName.AD_MOB;
        double value = ((double) adValue.getValueMicros()) / 1000000.0d;
        String currencyCode = adValue.getCurrencyCode();
        String idAds = adsDetail.getIdAds();
        ResponseInfo responseInfo = adView.getResponseInfo();
        String str;
        if (responseInfo == null || (str = responseInfo.getMediationAdapterClassName()) == null) {
            str = "unknown";
        }
        adTracker.logPaidAdImpression(activity, ad_mob, value, currencyCode, idAds, str, AdsPlatformFormatName.BANNER);
        Adjust.trackAdRevenue(adjustAdRevenue);
        long valueMicros = adValue.getValueMicros();
        String currencyCode2 = adValue.getCurrencyCode();
        Intrinsics.checkNotNullExpressionValue(currencyCode2, "it.currencyCode");
        AdTracker.trackAdjustRevenueMicros$default(adTracker, valueMicros, currencyCode2, null, 4, null);
    }
}
