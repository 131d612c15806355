/*
 * Receives the Google Mobile Ads lifecycle events for a collapsible banner. Each event becomes a
 * tracker log entry, and most also become a call on the supplied AdsCallback tagged with the
 * collapsible-banner script name. Two shared holders carry deferred actions, and a successful load
 * runs and empties both before reporting onLoaded. A failed load is logged, and the slot goes back
 * to the manager's showBanner with its flag set to false, with no failure callback.
 */
package ads.banner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.app.Activity;
import android.view.ViewGroup;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class CollapsibleBannerListener extends AdListener {
    /**
     * These holders carry deferred no-argument actions. They are shared by reference, so
     * onAdLoaded runs whatever the owning code has stored in them by the time the load completes.
     */
    public final ObjectHolder<Function0<Unit>> $adCollapsibleLoadFail;
    public final AdsCallback $callback;
    public final ViewGroup $container;
    public final AdsDetail $detail;
    public final Activity $trackingActivity;
    public final ObjectHolder<Function0<Unit>> $pendingCollapsibleImpression;
    public final String $placement;
    public final Activity $this_showBannerSamsungCollapse;
    public final AdMobBannerManager this$0;
    public final String $trackingScreen;

    public CollapsibleBannerListener(AdsCallback adsCallback, String str, AdsDetail adsDetail, String str2, Activity activity,
                              AdMobBannerManager adMobBannerManager, Activity activity2, ViewGroup viewGroup,
                              ObjectHolder<Function0<Unit>> objectHolder, ObjectHolder<Function0<Unit>> objectHolder2) {
        super();
        this.$callback = adsCallback;
        this.$placement = str;
        this.$detail = adsDetail;
        this.$trackingScreen = str2;
        this.$trackingActivity = activity;
        this.this$0 = adMobBannerManager;
        this.$this_showBannerSamsungCollapse = activity2;
        this.$container = viewGroup;
        this.$adCollapsibleLoadFail = objectHolder;
        this.$pendingCollapsibleImpression = objectHolder2;
    }

    @Override
    public void onAdClicked() {
        AdTracker.INSTANCE.logAdStatus(this.$trackingActivity, ActionAdsName.BANNER, StatusAdsResult.CLICKED, AdsName.AD_MOB.getValue(), "ads_banner");
        this.$callback.onClicked(this.$placement, AdsName.AD_MOB.getValue(), this.$trackingScreen,
                AdsScriptName.BANNER_ADMOB_COLLAPSIBLE);
    }

    @Override
    public void onAdClosed() {
        // onClosed receives the entry's ad type, whereas the clicked, impression and loaded
        // callbacks pass the network name.
        this.$callback.onClosed(this.$placement, this.$detail.getAdsType(), this.$trackingScreen,
                AdsScriptName.BANNER_ADMOB_COLLAPSIBLE);
        AdTracker.INSTANCE.logAdStatus(this.$trackingActivity, ActionAdsName.BANNER, StatusAdsResult.CLOSE, AdsName.AD_MOB.getValue(), "ads_banner");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        String str = "BaseBannerAds BannerAdsMob : " + StatusAdsResult.LOAD_FAIL;
        Log3.INSTANCE.log(str);
        AdTracker.INSTANCE.logAdStatus(this.$trackingActivity, ActionAdsName.BANNER, StatusAdsResult.LOAD_FAIL, AdsName.AD_MOB.getValue(), "ads_banner");
        // Control goes back to the manager here instead of calling onLoadFailed on the callback.
        this.this$0.showBanner(this.$this_showBannerSamsungCollapse, this.$container, this.$placement, this.$trackingScreen,
                false, this.$callback);
    }

    @Override
    public void onAdImpression() {
        AdTracker.INSTANCE.logAdStatus(this.$trackingActivity, ActionAdsName.BANNER, StatusAdsResult.IMPRESSION, AdsName.AD_MOB.getValue(), "ads_banner");
        this.$callback.onImpression(this.$placement, AdsName.AD_MOB.getValue(), this.$trackingScreen,
                AdsScriptName.BANNER_ADMOB_COLLAPSIBLE);
    }

    @Override
    public void onAdLoaded() {
        String str = "BaseBannerAds BannerAdsMob : " + StatusAdsResult.LOADED;
        Log3.INSTANCE.log(str);
        AdTracker.INSTANCE.logAdStatus(this.$trackingActivity, ActionAdsName.BANNER, StatusAdsResult.LOADED, AdsName.AD_MOB.getValue(), "ads_banner");
        // Each holder is run if it is set and then nulled. Its action therefore fires at most
        // once, and a later onAdLoaded finds both holders empty and only logs and reports
        // onLoaded.
        Function0 function0 = this.$adCollapsibleLoadFail.value;
        if (function0 != null) {
            function0.invoke();
        }
        this.$adCollapsibleLoadFail.value = null;
        Function0 function02 = this.$pendingCollapsibleImpression.value;
        if (function02 != null) {
            function02.invoke();
        }
        this.$pendingCollapsibleImpression.value = null;
        this.$callback.onLoaded(this.$placement, AdsName.AD_MOB.getValue(), this.$trackingScreen,
                AdsScriptName.BANNER_ADMOB_COLLAPSIBLE);
    }

    @Override
    public void onAdOpened() {
        // The opened event is logged as SHOWED, and no callback method is called for it.
        AdTracker.INSTANCE.logAdStatus(this.$trackingActivity, ActionAdsName.BANNER, StatusAdsResult.SHOWED, AdsName.AD_MOB.getValue(), "ads_banner");
    }
}
