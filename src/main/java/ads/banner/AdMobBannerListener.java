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
 * Listener that runs a pre-built loaded or failed action and forwards interaction events to the
 * tracker and the callback.
 */
public final class AdMobBannerListener extends AdListener {
    public final AdsCallback callback;
    public final String screenName;
    public final AdsDetail detail;
    public final String placement;
    public final Activity activity;
    public final ObjectHolder<Function0<Unit>> failedHolder;
    public final ObjectHolder<Function0<Unit>> loadedHolder;

    public AdMobBannerListener(AdsCallback callback, String screenName, AdsDetail detail, String placement, Activity activity, ObjectHolder<Function0<Unit>> failedHolder, ObjectHolder<Function0<Unit>> loadedHolder) {
        super();
        this.callback = callback;
        this.screenName = screenName;
        this.detail = detail;
        this.placement = placement;
        this.activity = activity;
        this.failedHolder = failedHolder;
        this.loadedHolder = loadedHolder;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        Log3 logger = Log3.INSTANCE;
        StatusAdsResult result = StatusAdsResult.LOAD_FAIL;
        logger.log("BaseBannerAds BannerAdsMob : " + result);
        // The holder is emptied after use, so the failed action runs at most once and repeated
        // failure callbacks do nothing.
        Function0 action = (Function0) this.failedHolder.value;
        if (action != null) {
            action.invoke();
        }

        this.failedHolder.value = null;
    }

    @Override
    public void onAdLoaded() {
        // Same one-shot rule for the loaded action. Neither callback clears the other holder, so a
        // load after a failure still runs the loaded action.
        Function0 action = (Function0) this.loadedHolder.value;
        if (action != null) {
            action.invoke();
        }

        this.loadedHolder.value = null;
    }

    @Override
    public void onAdOpened() {
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.SHOWED, AdsName.AD_MOB.getValue(), "ads_banner");
    }

    @Override
    public void onAdClicked() {
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.CLICKED, AdsName.AD_MOB.getValue(), "ads_banner");
        this.callback.onAdsClicked(this.screenName, AdsName.AD_MOB.getValue(), this.placement, AdsScriptName.BANNER_ADMOB_NORMAL);
    }

    @Override
    public void onAdClosed() {
        // Unlike the other events, closing reports the configured ads type rather than the AdMob
        // name.
        this.callback.onAdsClosed(this.screenName, this.detail.getAdsType(), this.placement, AdsScriptName.BANNER_ADMOB_NORMAL);
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.CLOSE, AdsName.AD_MOB.getValue(), "ads_banner");
    }

    @Override
    public void onAdImpression() {
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.IMPRESSION, AdsName.AD_MOB.getValue(), "ads_banner");
        this.callback.onAdsImpression(this.screenName, AdsName.AD_MOB.getValue(), this.placement, AdsScriptName.BANNER_ADMOB_NORMAL);
    }
}
