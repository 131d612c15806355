package ads.banner;

import android.app.Activity;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listener that clears the manager's full-ads loading flag on either load outcome.
 */
public final class BannerListener2 extends AdListener{
    public final AdsCallback $callback;
    public final AdsDetail $detail;
    public final ObjectHolder<Function0<Unit>> $pendingLoadAction;
    public final String $placement;
    public final Activity $trackingActivity;
    public final ObjectHolder<Function0<Unit>> $triggerLoadFail;
    public final String $trackingScreen;
    public final AdMobBannerManager this$0;

    public BannerListener2(AdsCallback adsCallback, String str, AdsDetail adsDetail, String str2, Activity activity,
                                   AdMobBannerManager adMobBannerManager, ObjectHolder<Function0<Unit>> objectHolder,
                                   ObjectHolder<Function0<Unit>> objectHolder2) {
        super();
        this.$callback = adsCallback;
        this.$placement = str;
        this.$detail = adsDetail;
        this.$trackingScreen = str2;
        this.$trackingActivity = activity;
        this.this$0 = adMobBannerManager;
        this.$triggerLoadFail = objectHolder;
        this.$pendingLoadAction = objectHolder2;
    }

    @Override
    public void onAdClicked() {
        AdTracker.INSTANCE.logAdStatus(this.$trackingActivity, ActionAdsName.BANNER,
                StatusAdsResult.CLICKED, AdsName.AD_MOB.getValue(), "ads_banner");
        this.$callback.onClicked(this.$placement, AdsName.AD_MOB.getValue(),
                this.$trackingScreen, AdsScriptName.BANNER_ADMOB_COLLAPSIBLE);
    }

    @Override
    public void onAdClosed() {
        this.$callback.onClosed(this.$placement, this.$detail.getAdsType(),
                this.$trackingScreen, AdsScriptName.BANNER_ADMOB_COLLAPSIBLE);
        AdTracker.INSTANCE.logAdStatus(this.$trackingActivity, ActionAdsName.BANNER,
                StatusAdsResult.CLOSE, AdsName.AD_MOB.getValue(), "ads_banner");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Preconditions2.checkParameter(loadAdError, "loadAdError");
        this.this$0.setFullAdsLoading(false);
        Log3 log3 = Log3.INSTANCE;
        String str = "BaseBannerAds BannerAdsMob : " + StatusAdsResult.LOAD_FAIL;
        log3.log(str);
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
        Function0 function0 = this.$pendingLoadAction.value;
        if (function0 != null) {
            function0.invoke();
        }
        this.$pendingLoadAction.value = null;
    }

    @Override
    public void onAdOpened() {
        AdTracker.INSTANCE.logAdStatus(this.$trackingActivity, ActionAdsName.BANNER,
                StatusAdsResult.SHOWED, AdsName.AD_MOB.getValue(), "ads_banner");
    }
}
