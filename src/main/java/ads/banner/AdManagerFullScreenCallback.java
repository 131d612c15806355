package ads.banner;

import android.content.Context;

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
 */
public final class AdManagerFullScreenCallback extends FullScreenContentCallback {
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

    /**
     * Logs the track event only; there is no status log and no listener call.
     */
    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdClicked() {
        super.onAdClicked();
        AdTracker.INSTANCE.logAdTrackSimple(this.appContext, ActionAdsName.FULL, StatusAdsResult.CLICKED, this.placement, ActionWithAds.SHOW_ADS, AdsName.AD_MANAGER.getValue(), scriptName.getValue());
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        // Showing is cleared before the listener runs, so onAdClosed already sees no ad showing.
        InterstitialAds.setAdsShowingFor(interstitialAds,false);
        AdTracker.INSTANCE.logAdTrackSimple(this.appContext, ActionAdsName.FULL, StatusAdsResult.CLOSE, this.placement, ActionWithAds.SHOW_ADS, AdsName.AD_MANAGER.getValue(), scriptName.getValue());
        interstitialAds.getListener().onAdClosed(this.adId, AdsName.AD_MANAGER.getValue(), this.placement);
        Log3.INSTANCE.log("InterstitialAds onAdDismissedFullScreenContent: AD_MANAGER ");
        AdTracker.INSTANCE.logAdStatus(this.appContext, ActionAdsName.FULL, com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult.CLOSE, AdsName.AD_MANAGER.getValue(), this.adId);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Throws if a null error is passed.
        Intrinsics.checkNotNullParameter(adError, "p0");
        interstitialAds.getListener().onAdShowFailed(this.adId, AdsName.AD_MANAGER.getValue(), this.placement);
        Log3.INSTANCE.log("InterstitialAds onAdFailedToShowFullScreenContent " + AdsName.AD_MANAGER.getValue() + " error:" + adError + ' ');
        AdTracker.INSTANCE.logAdTrackSimple(this.appContext, ActionAdsName.FULL, StatusAdsResult.SHOW_FAIL, this.placement, ActionWithAds.SHOW_ADS, AdsName.AD_MANAGER.getValue(), scriptName.getValue());
        AdTracker.INSTANCE.logAdStatus(this.appContext, ActionAdsName.FULL, StatusAdsResult.SHOW_FAIL, AdsName.AD_MANAGER.getValue(), this.adId);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdImpression() {
        // Impression and showed events are logged to AdTracker only, and the listener is not told.
        AdTracker.INSTANCE.logAdStatus(this.appContext, ActionAdsName.FULL, com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult.IMPRESSION, AdsName.AD_MANAGER.getValue(), this.adId);
        AdTracker.INSTANCE.logAdTrackSimple(this.appContext, ActionAdsName.FULL, StatusAdsResult.IMPRESSION, this.placement, ActionWithAds.SHOW_ADS, AdsName.AD_MANAGER.getValue(), scriptName.getValue());
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        Log3.INSTANCE.log("InterstitialAds onAdShowedFullScreenContent: AD_MANAGER ");
        AdTracker.INSTANCE.logAdStatus(this.appContext, ActionAdsName.FULL, com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult.SHOWED, AdsName.AD_MANAGER.getValue(), this.adId);
        AdTracker.INSTANCE.logAdTrackSimple(this.appContext, ActionAdsName.FULL, StatusAdsResult.SHOWED, this.placement, ActionWithAds.SHOW_ADS, AdsName.AD_MANAGER.getValue(), scriptName.getValue());
    }
}
