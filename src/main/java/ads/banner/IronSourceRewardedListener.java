/*
 * Forwards IronSource rewarded-video events for one load request to the shared RewardedAdManager
 * and to AdTracker. It carries the asynchronous result of an IronSource load:
 * loadIronSourceRewarded installs it after init, and availability turning true is reported as
 * loaded. Close and show failure go to the manager's loadListener, and a reward runs the manager's
 * placementCallback. Each handled event is logged under REWARDED with the AD_IRON name and the
 * screen given at construction.
 */
package ads.banner;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IronSourceRewardedListener implements RewardedVideoListener {
    Activity activity;
    String screen;
    RewardedAdManager manager;
    String trackingScreen;

    public IronSourceRewardedListener(
            Activity activity,
            String screen,
            RewardedAdManager manager,
            String trackingScreen
    ) {
        this.activity = activity;
        this.screen = screen;
        this.manager = manager;
        this.trackingScreen = trackingScreen;
    }


    @Override
    public void onRewardedVideoAdClosed() {
        // Nothing is cleared on close, because IronSource tracks availability itself and
        // isRewardedAvailable reads it from there.
        RewardedAdManager.getLoadListener(manager).onAdClosed(
                screen,
                AdsName.AD_IRON.getValue(),
                trackingScreen
        );
        AdTracker.INSTANCE.logAdStatus(
                activity,
                ActionAdsName.REWARDED,
                StatusAdsResult.CLOSE,
                AdsName.AD_IRON.getValue(),
                screen
        );
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean b) {
        // Only a change to true is acted on. A false value reports nothing to loadListener and
        // logs nothing.
        if (b) {
            RewardedAdManager.getLoadListener(manager).onAdLoaded(
                    screen,
                    AdsName.AD_IRON.getValue(),
                    trackingScreen
            );
            AdTracker.INSTANCE.logAdStatus(
                    activity,
                    ActionAdsName.REWARDED,
                    StatusAdsResult.LOADED,
                    AdsName.AD_IRON.getValue(), screen);
        }
    }

    /**
     * Start and end are not tracked; opening the ad is logged as SHOWED instead.
     */
    @Override
    public void onRewardedVideoAdStarted() {

    }

    @Override
    public void onRewardedVideoAdEnded() {

    }

    @Override
    public void onRewardedVideoAdRewarded(@Nullable Placement placement) {
        // The hook is optional and is read from the manager at reward time, so a callback assigned
        // after loading still runs. It runs before the REWARDED status is logged.
        Function1<Placement, Unit> placementCallback = manager.getPlacementCallback();
        if (placementCallback != null) {
            placementCallback.invoke(placement);
        }
        AdTracker.INSTANCE.logAdStatus(
                activity,
                ActionAdsName.REWARDED,
                StatusAdsResult.REWARDED,
                AdsName.AD_IRON.getValue(),
                screen
        );
    }

    @Override
    public void onRewardedVideoAdShowFailed(@NonNull IronSourceError ironSourceError) {
        AdTracker.INSTANCE.logAdStatus(
                activity,
                ActionAdsName.REWARDED,
                StatusAdsResult.SHOW_FAIL,
                AdsName.AD_IRON.getValue(),
                screen
        );
        // Unlike the Google full-screen callbacks, this passes trackingScreen in the third slot.
        RewardedAdManager.getLoadListener(manager).onAdShowFailed(
                screen,
                AdsName.AD_IRON.getValue(),
                trackingScreen
        );
    }

    @Override
    public void onRewardedVideoAdOpened() {
        AdTracker.INSTANCE.logAdStatus(
                activity,
                ActionAdsName.REWARDED,
                StatusAdsResult.SHOWED,
                AdsName.AD_IRON.getValue(),
                screen
        );
    }

    @Override
    public void onRewardedVideoAdClicked(@NonNull Placement placement) {
        AdTracker.INSTANCE.logAdStatus(
                activity,
                ActionAdsName.REWARDED,
                StatusAdsResult.CLICKED,
                AdsName.AD_IRON.getValue(),
                screen
        );
    }
}
