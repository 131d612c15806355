/*
 * Relays the full-screen events of a rewarded ad loaded through AdMob to the shared
 * RewardedAdManager and to AdTracker, logging each under REWARDED with the AD_MOB name. A failure
 * to show and a dismissal also reach the manager's loadListener.
 */
package ads.banner;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdMobFullScreenCallback extends FullScreenContentCallback {

	private Activity activity;
	private String screen;
	private RewardedAdManager manager;
	String trackingScreen;

	public AdMobFullScreenCallback(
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
				AdsName.AD_MOB.getValue(),
				screen
		);
		// The listener receives screen in the tracking slot as well as the first slot.
		RewardedAdManager.getLoadListener(manager).onAdShowFailed(
				screen, AdsName.AD_MOB.getValue(), screen
		);
	}

	@Override
	public void onAdDismissedFullScreenContent() {
		// Both Google rewarded loaders short-circuit while rewardedAd is set, so the slot is
		// emptied before the close is reported to let the next request load a new ad.
		RewardedAdManager.setRewardedAd(manager, null);
		RewardedAdManager.getLoadListener(manager)
				.onAdClosed(screen, AdsName.AD_MOB.getValue(), trackingScreen);
		AdTracker.INSTANCE.logAdStatus(
				activity,
				ActionAdsName.REWARDED,
				StatusAdsResult.CLOSE,
				AdsName.AD_MOB.getValue(),
				screen
		);
	}

	@Override
	public void onAdShowedFullScreenContent() {
		AdTracker.INSTANCE.logAdStatus(
				activity,
				ActionAdsName.REWARDED,
				StatusAdsResult.SHOWED,
				AdsName.AD_MOB.getValue(),
				screen
		);
	}
}
