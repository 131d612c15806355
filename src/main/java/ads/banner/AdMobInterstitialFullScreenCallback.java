/*
 * Relays the full-screen events of an AdMob rewarded interstitial to the shared RewardedAdManager
 * and AdTracker, logging each under REWARDED_INTERSTITIAL with the AD_MOB name. A failure to show
 * and a dismissal are also passed to the manager's loadListener.
 */
package ads.banner;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdMobInterstitialFullScreenCallback extends FullScreenContentCallback {

	private Activity activity;
	private String screen;
	private RewardedAdManager manager;
	String trackingScreen;

	public AdMobInterstitialFullScreenCallback(
			Activity activity, String screen, RewardedAdManager manager, String trackingScreen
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
				AdsName.AD_MOB.getValue(),
				screen
		);
		// The third argument is screen, not trackingScreen, so the listener sees screen in both
		// slots.
		RewardedAdManager.getLoadListener(manager).onAdShowFailed(screen, AdsName.AD_MOB.getValue(), screen);
	}

	@Override
	public void onAdDismissedFullScreenContent() {
		// This slot is shared with the Ad Manager interstitial loader, and either loader returns
		// early while it is set, so it is cleared on dismissal before the close is reported.
		RewardedAdManager.setRewardedInterstitialAd(manager, null);
		RewardedAdManager.getLoadListener(manager)
				.onAdClosed(screen, AdsName.AD_MOB.getValue(), trackingScreen);
		AdTracker.INSTANCE.logAdStatus(
				activity,
				ActionAdsName.REWARDED_INTERSTITIAL,
				StatusAdsResult.CLOSE,
				AdsName.AD_MOB.getValue(),
				screen
		);
	}

	@Override
	public void onAdShowedFullScreenContent() {
		AdTracker.INSTANCE.logAdStatus(
				activity,
				ActionAdsName.REWARDED_INTERSTITIAL,
				StatusAdsResult.SHOWED, AdsName.AD_MOB.getValue(),
				screen
		);
	}
}
