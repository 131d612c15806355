package ads.banner;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Attached to an Ad Manager rewarded ad. It logs each full-screen event and forwards it to the
 * manager's current loadListener.
 */
public final class AdManagerFullScreenCallback extends FullScreenContentCallback {
    Activity activity;
    String screen;
    RewardedAdManager manager;
    String trackingScreen;

    public AdManagerFullScreenCallback(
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
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        AdTracker.INSTANCE.logAdStatus(
                activity,
                ActionAdsName.REWARDED,
                StatusAdsResult.SHOW_FAIL,
                AdsName.AD_MANAGER.getValue(),
                screen
        );
        // A show failure keeps the ad cached, so isRewardedAvailable() stays true.
        RewardedAdManager.getLoadListener(manager).onAdShowFailed(
                screen, AdsName.AD_MANAGER.getValue(), screen
        );
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The cache is cleared before notifying, so a listener that reloads in onAdClosed starts a
        // fresh load rather than getting the ad that was just shown.
        RewardedAdManager.setRewardedAd(manager, null);
        RewardedAdManager.getLoadListener(manager).onAdClosed(
                screen, AdsName.AD_MANAGER.getValue(), trackingScreen
        );
        AdTracker.INSTANCE.logAdStatus(
                activity,
                ActionAdsName.REWARDED,
                StatusAdsResult.CLOSE,
                AdsName.AD_MANAGER.getValue(),
                screen
        );
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdTracker.INSTANCE.logAdStatus(
                activity,
                ActionAdsName.REWARDED,
                StatusAdsResult.SHOWED,
                AdsName.AD_MANAGER.getValue(),
                screen
        );
    }
}
