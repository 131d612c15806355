/*
 * Relays the full-screen events of an Ad Manager rewarded interstitial to the shared
 * RewardedAdManager and to AdTracker. Each event is logged under REWARDED_INTERSTITIAL with the
 * AD_MANAGER name and the screen. A failure to show and a dismissal are also forwarded to the
 * manager's loadListener. Dismissal clears the manager's stored interstitial.
 */
package ads.banner;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdManagerInterstitialFullScreenCallback extends FullScreenContentCallback {
    Activity activity;
    String screen;
    RewardedAdManager manager;
    String trackingScreen;

    public AdManagerInterstitialFullScreenCallback(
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
                ActionAdsName.REWARDED_INTERSTITIAL,
                StatusAdsResult.SHOW_FAIL,
                AdsName.AD_MANAGER.getValue(),
                screen
        );
        // The third argument is screen rather than trackingScreen, so the listener receives screen
        // in both slots.
        RewardedAdManager.getLoadListener(manager).onAdShowFailed(
                screen,
                AdsName.AD_MANAGER.getValue(),
                screen
        );
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Both interstitial loaders return early while rewardedInterstitialAd is non-null, so
        // clearing it first is what lets the next load request a fresh ad instead of reporting
        // this used one as loaded.
        RewardedAdManager.setRewardedInterstitialAd(manager, null);
        RewardedAdManager.getLoadListener(manager).onAdClosed(
                screen,
                AdsName.AD_MANAGER.getValue(),
                trackingScreen
        );
        AdTracker.INSTANCE.logAdStatus(
                activity,
                ActionAdsName.REWARDED_INTERSTITIAL,
                StatusAdsResult.CLOSE,
                AdsName.AD_MANAGER.getValue(),
                screen
        );
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdTracker.INSTANCE.logAdStatus(
                activity,
                ActionAdsName.REWARDED_INTERSTITIAL,
                StatusAdsResult.SHOWED,
                AdsName.AD_MANAGER.getValue(),
                screen
        );
    }
}
