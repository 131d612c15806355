/*
 * One class serves as two banner listeners. The first form is built with a MaxAdView and its cache
 * entry and handles MaxAdViewAdListener events. The second is built with an AdMobBannerManager and
 * handles Google AdListener events for an AdView. Both run a one-shot action kept in an
 * ObjectHolder when the ad loads, and the AdMob form runs another when the load fails. Each holder
 * is emptied after its action runs. The remaining events are forwarded to AdsCallback and logged
 * through AdTracker.
 */
package ads.banner;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.BaseLoadedAdsDto;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerListener2 extends AdListener implements MaxAdViewAdListener {
    public final Activity activity;
    public final AdsCallback adsListener;
    public final MaxAdView adView;
    public final BaseLoadedAdsDto<MaxAdView> dto;
    /**
     * Holds the LoadBannerAction that caches this banner. It is cleared after the action's single
     * run.
     */
    public final ObjectHolder<Function0<Unit>> loadBannerAction;
    public final String screen;
    public final String trackingScreen;

    public BannerListener2(ObjectHolder<Function0<Unit>> loadBannerAction, Activity activity, String screen, AdsCallback adsListener, String trackingScreen, MaxAdView adView, BaseLoadedAdsDto<MaxAdView> dto) {
        this.loadBannerAction = loadBannerAction;
        this.activity = activity;
        this.screen = screen;
        this.adsListener = adsListener;
        this.trackingScreen = trackingScreen;
        this.adView = adView;
        this.dto = dto;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // The caching action runs only on the first onAdLoaded. The holder is then emptied, so
        // later load events only log and notify.
        Function0<Unit> action = this.loadBannerAction.value;
        if (action != null) {
            action.invoke();
        }
        this.loadBannerAction.value = null;
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.LOADED, AdsName.AD_MAX.getValue(), this.screen);
        Log3.INSTANCE.log("banner " + AdsName.AD_MAX.getValue() + " onAdLoaded");
        // The listener hears onLoaded after the entry has been cached.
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
        // The hidden view is destroyed inside a try, so a throw there cannot keep onClosed from
        // reaching the listener.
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
        // Marking the entry not loaded makes showAds drop it if it was cached. adsListener is not
        // called for a load failure in this form.
        this.dto.setLoaded(false);
        Log3.INSTANCE.log("banner " + AdsName.AD_MAX.getValue() + " onAdLoadFailed," + (error != null ? error.getMessage() : null));
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.LOAD_FAIL, AdsName.AD_MAX.getValue(), "ads_banner");
        this.adView.destroy();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A display failure is reported as onFailed, and then the view is destroyed.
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

    // ---- second form (was BannerListener2.2.java)
    public AdsCallback $callback;
    /**
     * Fields of the AdMob form. Only the constructor below sets them; they stay null in the MAX
     * form.
     */
    public AdsDetail $detail;
    public ObjectHolder<Function0<Unit>> $pendingLoadAction;
    public String $placement;
    public Activity $trackingActivity;
    public ObjectHolder<Function0<Unit>> $triggerLoadFail;
    public String $trackingScreen;
    public AdMobBannerManager this$0;

    /**
     * Builds the AdMob form. It delegates to the MAX constructor with nulls, so the MAX fields
     * stay null. BannerLoader attaches this form to an AdView through setAdListener.
     */
    public BannerListener2(AdsCallback adsCallback, String str, AdsDetail adsDetail, String str2, Activity activity,
                                   AdMobBannerManager adMobBannerManager, ObjectHolder<Function0<Unit>> objectHolder,
                                   ObjectHolder<Function0<Unit>> objectHolder2) {
        this(null, null, null, null, null, null, null);
        this.$callback = adsCallback;
        this.$placement = str;
        this.$detail = adsDetail;
        this.$trackingScreen = str2;
        this.$trackingActivity = activity;
        this.this$0 = adMobBannerManager;
        // triggerLoadFail holds the LoadFailAction and pendingLoadAction holds the
        // BannerAdLoadedAction. Each holder is emptied after its action runs.
        this.$triggerLoadFail = objectHolder;
        this.$pendingLoadAction = objectHolder2;
    }

    @Override
    public void onAdClicked() {
        // The click is logged, then forwarded tagged BANNER_ADMOB_COLLAPSIBLE, as are the other
        // AdMob events below.
        AdTracker.INSTANCE.logAdStatus(this.$trackingActivity, ActionAdsName.BANNER,
                StatusAdsResult.CLICKED, AdsName.AD_MOB.getValue(), "ads_banner");
        this.$callback.onClicked(this.$placement, AdsName.AD_MOB.getValue(),
                this.$trackingScreen, AdsScriptName.BANNER_ADMOB_COLLAPSIBLE);
    }

    @Override
    public void onAdClosed() {
        this.$callback.onClosed(this.$placement, AdsName.AD_MOB.getValue(),
                this.$trackingScreen, AdsScriptName.BANNER_ADMOB_COLLAPSIBLE);
        AdTracker.INSTANCE.logAdStatus(this.$trackingActivity, ActionAdsName.BANNER,
                StatusAdsResult.CLOSE, AdsName.AD_MOB.getValue(), "ads_banner");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        // The manager's loading flag is reset on both load outcomes, failure here and success in
        // onAdLoaded.
        this.this$0.setFullAdsLoading(false);
        Log3 log3 = Log3.INSTANCE;
        String str = "BaseBannerAds BannerAdsMob : " + StatusAdsResult.LOAD_FAIL;
        log3.log(str);
        // Runs the failure action at most once: the holder is emptied afterwards, so a repeated
        // callback does nothing.
        Function0 function0 = this.$triggerLoadFail.value;
        if (function0 != null) {
            function0.invoke();
        }
        this.$triggerLoadFail.value = null;
    }

    @Override
    public void onAdImpression() {
        AdTracker.INSTANCE.logAdStatus(this.$trackingActivity,
                ActionAdsName.BANNER, StatusAdsResult.IMPRESSION,
                AdsName.AD_MOB.getValue(), "ads_banner");
        this.$callback.onImpression(this.$placement, AdsName.AD_MOB.getValue(),
                this.$trackingScreen, AdsScriptName.BANNER_ADMOB_COLLAPSIBLE);
    }

    @Override
    public void onAdLoaded() {
        Log3 log3 = Log3.INSTANCE;
        String str = "BaseBannerAds BannerAdsMob : " + StatusAdsResult.LOADED;
        log3.log(str);
        this.this$0.setFullAdsLoading(false);
        // Runs the loaded action at most once, then empties the holder.
        Function0 function0 = this.$pendingLoadAction.value;
        if (function0 != null) {
            function0.invoke();
        }
        this.$pendingLoadAction.value = null;
    }

    @Override
    public void onAdOpened() {
        // Opening is logged as SHOWED only. The callback is not told.
        AdTracker.INSTANCE.logAdStatus(this.$trackingActivity, ActionAdsName.BANNER,
                StatusAdsResult.SHOWED, AdsName.AD_MOB.getValue(), "ads_banner");
    }
}
