/*
 * Listens to a banner loaded for a specific container and keeps the manager's loading flag in step
 * with load results. On failure it clears the flag, logs, and calls manager.showBanner again for
 * the same host activity, container, screen and placement. On success it clears the flag, runs the
 * pending loaded action from the holder once, logs, and calls callback.onAdsLoaded. The other
 * events only track and forward to the callback. The activity field is used for tracking, and
 * hostActivity is the one handed to showBanner.
 */
package ads.banner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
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

public final class BannerViewAdListener extends AdListener {
    public final AdsCallback callback;
    public final String screenName;
    public final AdsDetail detail;
    public final String placement;
    public final Activity activity;
    public final AdMobBannerManager manager;
    public final Activity hostActivity;
    /**
     * Passed back to showBanner on failure, so the next attempt targets the same container.
     */
    public final ViewGroup container;
    public final ObjectHolder<Function0<Unit>> loadedHolder;

    public BannerViewAdListener(AdsCallback callback, String screenName, AdsDetail detail, String placement, Activity activity, AdMobBannerManager manager, Activity hostActivity, ViewGroup container, ObjectHolder<Function0<Unit>> loadedHolder) {
        super();
        this.callback = callback;
        this.screenName = screenName;
        this.detail = detail;
        this.placement = placement;
        this.activity = activity;
        this.manager = manager;
        this.hostActivity = hostActivity;
        this.container = container;
        this.loadedHolder = loadedHolder;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        // The flag is cleared before the showBanner call below, so that call sees the manager as
        // no longer loading.
        this.manager.setOnAdsLoading(false);
        Log3 logger = Log3.INSTANCE;
        StatusAdsResult result = StatusAdsResult.LOAD_FAIL;
        logger.log("BaseBannerAds BannerAdsMob : " + result);
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.LOAD_FAIL, AdsName.AD_MOB.getValue(), "ads_banner");
        // Reuses the original callback and passes false as the fifth argument. This listener never
        // counts attempts, so each failure triggers another showBanner call.
        this.manager.showBanner(this.hostActivity, this.container, this.screenName, this.placement, false, this.callback);
    }

    @Override
    public void onAdLoaded() {
        // The success path also clears the loading flag first, so both outcomes end the loading
        // state.
        this.manager.setOnAdsLoading(false);
        Function0 action = (Function0) this.loadedHolder.value;
        if (action != null) {
            action.invoke();
        }

        // Cleared after the call so a repeated onAdLoaded event cannot run the action twice.
        this.loadedHolder.value = null;
        Log3 logger = Log3.INSTANCE;
        StatusAdsResult result = StatusAdsResult.LOADED;
        logger.log("BaseBannerAds BannerAdsMob : " + result);
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.LOADED, AdsName.AD_MOB.getValue(), "ads_banner");
        // The callback fires after the loaded action and the tracking entry, so it follows any
        // work that action does.
        this.callback.onAdsLoaded(this.screenName, AdsName.AD_MOB.getValue(), this.placement, AdsScriptName.BANNER_ADMOB_NORMAL);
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
        // The close callback reports detail.getAdsType() in the network slot, while click and
        // impression report AdsName.AD_MOB.
        this.callback.onAdsClosed(this.screenName, this.detail.getAdsType(), this.placement, AdsScriptName.BANNER_ADMOB_NORMAL);
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.CLOSE, AdsName.AD_MOB.getValue(), "ads_banner");
    }

    @Override
    public void onAdImpression() {
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.IMPRESSION, AdsName.AD_MOB.getValue(), "ads_banner");
        this.callback.onAdsImpression(this.screenName, AdsName.AD_MOB.getValue(), this.placement, AdsScriptName.BANNER_ADMOB_NORMAL);
    }
}
