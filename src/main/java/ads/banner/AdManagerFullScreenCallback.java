/*
 * Routes Google Mobile Ads full-screen callbacks for one shown ad to tracking and to the owner's
 * listener, in one of two modes chosen by the constructor. The five-argument constructor serves an
 * InterstitialAds instance and logs each event under the FULL action as both a status entry by ad
 * id and a track entry by placement. The four-argument constructor sets manager, and every
 * override first branches on manager being non-null. In that form it logs REWARDED status by
 * screen and notifies the RewardedAdManager's load listener, while clicks and impressions are
 * dropped.
 */
package ads.banner;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Sends Ad Manager interstitial full-screen events to AdTracker. Only dismissal and show failure
 * reach the InterstitialAds listener. Click, impression and showed events are tracked only.
 * Built with a RewardedAdManager instead, it serves an Ad Manager rewarded ad (see below).
 */
public final class AdManagerFullScreenCallback extends FullScreenContentCallback {
    /**
     * Set only by the five-argument constructor; in the rewarded form all five fields are null.
     */
    public final InterstitialAds interstitialAds;
    public final String adId;
    public final String placement;
    public final Context appContext;
    public final AdsScriptName scriptName;

    public AdManagerFullScreenCallback(InterstitialAds interstitialAds, String adId, final String placement, Context context, final AdsScriptName scriptName) {
        this.interstitialAds = interstitialAds;
        this.adId = adId;
        this.placement = placement;
        this.appContext = context;
        this.scriptName = scriptName;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdClicked() {
        super.onAdClicked();
        // In the rewarded form clicks are neither tracked nor forwarded.
        if (manager != null) return;
        AdTracker.INSTANCE.logAdTrackSimple(this.appContext, ActionAdsName.FULL, StatusAdsResult.CLICKED, this.placement, ActionWithAds.SHOW_ADS, AdsName.AD_MANAGER.getValue(), scriptName.getValue());
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        if (manager != null) { onRewardedDismissed(); return; }
        // Clears the shared showing flag on InterstitialAds before the listener hears of the
        // close, so the listener already sees no ad on screen.
        InterstitialAds.accessSetAdsShowing(interstitialAds,false);
        AdTracker.INSTANCE.logAdTrackSimple(this.appContext, ActionAdsName.FULL, StatusAdsResult.CLOSE, this.placement, ActionWithAds.SHOW_ADS, AdsName.AD_MANAGER.getValue(), scriptName.getValue());
        interstitialAds.getListener().onAdClosed(this.adId, AdsName.AD_MANAGER.getValue(), this.placement);
        Log3.INSTANCE.log("InterstitialAds onAdDismissedFullScreenContent: AD_MANAGER ");
        AdTracker.INSTANCE.logAdStatus(this.appContext, ActionAdsName.FULL, com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult.CLOSE, AdsName.AD_MANAGER.getValue(), this.adId);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        if (manager != null) { onRewardedShowFailed(adError); return; }
        // Reached only in the interstitial path; the rewarded branch above passes adError on
        // without this null check.
        Intrinsics.checkNotNullParameter(adError, "p0");
        interstitialAds.getListener().onAdShowFailed(this.adId, AdsName.AD_MANAGER.getValue(), this.placement);
        Log3.INSTANCE.log("InterstitialAds onAdFailedToShowFullScreenContent " + AdsName.AD_MANAGER.getValue() + " error:" + adError + ' ');
        AdTracker.INSTANCE.logAdTrackSimple(this.appContext, ActionAdsName.FULL, StatusAdsResult.SHOW_FAIL, this.placement, ActionWithAds.SHOW_ADS, AdsName.AD_MANAGER.getValue(), scriptName.getValue());
        AdTracker.INSTANCE.logAdStatus(this.appContext, ActionAdsName.FULL, StatusAdsResult.SHOW_FAIL, AdsName.AD_MANAGER.getValue(), this.adId);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdImpression() {
        // Impressions are tracked only for interstitials; the rewarded form ignores them.
        if (manager != null) return;
        AdTracker.INSTANCE.logAdStatus(this.appContext, ActionAdsName.FULL, com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult.IMPRESSION, AdsName.AD_MANAGER.getValue(), this.adId);
        AdTracker.INSTANCE.logAdTrackSimple(this.appContext, ActionAdsName.FULL, StatusAdsResult.IMPRESSION, this.placement, ActionWithAds.SHOW_ADS, AdsName.AD_MANAGER.getValue(), scriptName.getValue());
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        // Unlike dismissal, showing does not touch the InterstitialAds showing flag in either
        // form.
        if (manager != null) { onRewardedShowed(); return; }
        Log3.INSTANCE.log("InterstitialAds onAdShowedFullScreenContent: AD_MANAGER ");
        AdTracker.INSTANCE.logAdStatus(this.appContext, ActionAdsName.FULL, com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult.SHOWED, AdsName.AD_MANAGER.getValue(), this.adId);
        AdTracker.INSTANCE.logAdTrackSimple(this.appContext, ActionAdsName.FULL, StatusAdsResult.SHOWED, this.placement, ActionWithAds.SHOW_ADS, AdsName.AD_MANAGER.getValue(), scriptName.getValue());
    }

    // ---- rewarded-ad form (was AdManagerFullScreenCallback.2.java)

    Activity activity;
    String screen;
    /**
     * Non-null only when built by the rewarded constructor; each override tests it to pick the
     * mode.
     */
    RewardedAdManager manager;
    String trackingScreen;

    public AdManagerFullScreenCallback(
            Activity activity,
            String screen,
            RewardedAdManager manager,
            String trackingScreen
    ) {
        // Chaining with nulls leaves the interstitial fields unset, which is why every override
        // must check manager before using them.
        this(null, null, null, null, null);
        this.activity = activity;
        this.screen = screen;
        this.manager = manager;
        this.trackingScreen = trackingScreen;
    }



    /** The rewarded-ad form's show failure. */
    private void onRewardedShowFailed(@NonNull AdError adError) {
        // Rewarded events are logged by screen rather than by an ad id, since this form holds no
        // ad id.
        AdTracker.INSTANCE.logAdStatus(
                activity,
                ActionAdsName.REWARDED,
                StatusAdsResult.SHOW_FAIL,
                AdsName.AD_MANAGER.getValue(),
                screen
        );
        // The screen value fills both the ad-id and placement arguments here, whereas
        // onRewardedDismissed passes trackingScreen as the placement.
        RewardedAdManager.getLoadListener(manager).onAdShowFailed(
                screen, AdsName.AD_MANAGER.getValue(), screen
        );
    }

    private void onRewardedDismissed() {
        // Drops the manager's stored rewarded ad before the listener runs, so the closed ad is no
        // longer held by the manager when onAdClosed fires.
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

    private void onRewardedShowed() {
        // Showing only logs a status; no listener is told.
        AdTracker.INSTANCE.logAdStatus(
                activity,
                ActionAdsName.REWARDED,
                StatusAdsResult.SHOWED,
                AdsName.AD_MANAGER.getValue(),
                screen
        );
    }
}
