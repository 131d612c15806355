/*
 * Receives AppLovin MAX interstitial events for one ad id and mirrors each one into AdTracker and
 * into the owning InterstitialAds state and listener. Load events log against the fixed adId and
 * placement. Click, display and hide events read the InterstitialAds screen pair at call time,
 * using its first value for the status log and its second for the placement track. Load outcomes
 * maintain the loading flag and a failure counter, display outcomes maintain the showing flag, and
 * wherever the listener is called, the state is updated first.
 */
package ads.banner;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;

public final class MaxInterstitialListener implements MaxAdListener {
    /**
     * hostActivity is the context for every tracker call; adId and placement label load events and
     * listener calls.
     */
    public final Activity hostActivity;
    public final String adId;
    public final InterstitialAds interstitialAds;
    public final String placement;
    public final AdsScriptName scriptName;

    public MaxInterstitialListener(Activity activity, String adId, InterstitialAds ads, String placement, final AdsScriptName scriptName) {
        this.hostActivity = activity;
        this.adId = adId;
        this.interstitialAds = ads;
        this.placement = placement;
        this.scriptName = scriptName;
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdClicked(MaxAd maxAd) {
        // Clicks are logged only; no state changes and the listener is not told.
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        // The screen pair is read on each event, so it reflects whatever InterstitialAds holds
        // when the ad is clicked, not at construction.
        AdTracker.INSTANCE.logAdStatus(this.hostActivity, ActionAdsName.FULL, StatusAdsResult.CLICKED, AdsName.AD_MAX.getValue(), (String) interstitialAds.getScreenPair().getFirst());
        AdTracker.INSTANCE.logAdTrackSimple(this.hostActivity, ActionAdsName.FULL, StatusAdsResult.CLICKED, (String) interstitialAds.getScreenPair().getSecond(), ActionWithAds.SHOW_ADS, AdsName.AD_MAX.getValue(), scriptName.getValue());
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        Intrinsics.checkNotNullParameter(maxError, "error");
        AdTracker.INSTANCE.logAdStatus(this.hostActivity, ActionAdsName.FULL, StatusAdsResult.SHOW_FAIL, AdsName.AD_MAX.getValue(), (String) interstitialAds.getScreenPair().getFirst());
        AdTracker.INSTANCE.logAdTrackSimple(this.hostActivity, ActionAdsName.FULL, StatusAdsResult.SHOW_FAIL, (String) interstitialAds.getScreenPair().getSecond(), ActionWithAds.SHOW_ADS, AdsName.AD_MAX.getValue(), scriptName.getValue());
        Log3.INSTANCE.log("InterstitialAds onAdDisplayFailed MAX:" + this.adId);
        // Clearing showing before onAdShowFailed means the listener already sees the ad as off
        // screen.
        InterstitialAds.accessSetAdsShowing(interstitialAds,false);
        interstitialAds.getListener().onAdShowFailed(this.adId, AdsName.AD_MAX.getValue(), this.placement);

    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdDisplayed(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        AdTracker.INSTANCE.logAdStatus(this.hostActivity, ActionAdsName.FULL, StatusAdsResult.SHOWED, AdsName.AD_MAX.getValue(), (String) interstitialAds.getScreenPair().getFirst());
        Log3.INSTANCE.log("InterstitialAds onAdDisplayed MAX:" + this.adId);
        // This is the only place that marks an ad as showing; onAdHidden and onAdDisplayFailed
        // clear the flag.
        InterstitialAds.accessSetAdsShowing(interstitialAds,true);
        AdTracker.INSTANCE.logAdTrackSimple(this.hostActivity, ActionAdsName.FULL, StatusAdsResult.SHOWED, (String) interstitialAds.getScreenPair().getSecond(), ActionWithAds.SHOW_ADS, AdsName.AD_MAX.getValue(), scriptName.getValue());
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdHidden(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        AdTracker.INSTANCE.logAdStatus(this.hostActivity, ActionAdsName.FULL, StatusAdsResult.CLOSE, AdsName.AD_MAX.getValue(), (String) interstitialAds.getScreenPair().getFirst());
        AdTracker.INSTANCE.logAdTrackSimple(this.hostActivity, ActionAdsName.FULL, StatusAdsResult.CLOSE, (String) interstitialAds.getScreenPair().getSecond(), ActionWithAds.SHOW_ADS, AdsName.AD_MAX.getValue(), scriptName.getValue());
        Log3.INSTANCE.log("InterstitialAds onAdHidden MAX:" + this.adId);
        InterstitialAds.accessSetAdsShowing(interstitialAds,false);
        // The listener hears of the close only after the showing flag is cleared.
        interstitialAds.getListener().onAdClosed(this.adId, AdsName.AD_MAX.getValue(), this.placement);
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(maxError, "error");
        AdTracker.INSTANCE.logAdStatus(this.hostActivity, ActionAdsName.FULL, StatusAdsResult.LOAD_FAIL, AdsName.AD_MAX.getValue(), this.adId);
        AdTracker.INSTANCE.logAdTrackSimple(this.hostActivity, ActionAdsName.FULL, StatusAdsResult.LOAD_FAIL, this.placement, ActionWithAds.LOAD_ADS, AdsName.AD_MAX.getValue(), scriptName.getValue());

        // Discards the stored MAX ad, so a failed load leaves none to show.
        interstitialAds.setMaxAd(null);
        Log3.INSTANCE.log("InterstitialAds onAdLoadFailed MAX:" + this.adId + ",error:" + maxError);
        // Counts successive load failures; for example, two failures take it from 0 to 2, and the
        // next successful load resets it to 0 in onAdLoaded.
        InterstitialAds.accessSetAdCount(interstitialAds, InterstitialAds.accessGetAdCount(interstitialAds) + 1);
        InterstitialAds.accessSetAdsShowing(interstitialAds,false);
        // Both flags are cleared before the listener runs, so it sees no load in progress and can
        // start another.
        InterstitialAds.accessSetLoading(interstitialAds,false);
        interstitialAds.getListener().onAdLoadFailed(adId, AdsName.AD_MAX.getValue(), this.placement);
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdLoaded(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        AdTracker.INSTANCE.logAdStatus(this.hostActivity, ActionAdsName.FULL, StatusAdsResult.LOADED, AdsName.AD_MAX.getValue(), this.adId);
        Log3.INSTANCE.log("InterstitialAds onAdLoaded MAX:" + this.adId);
        // A successful load resets the failure counter and ends loading before the listener is
        // told.
        InterstitialAds.accessSetAdCount(interstitialAds,0);
        InterstitialAds.accessSetLoading( interstitialAds,false);
        interstitialAds.getListener().onAdLoaded(this.adId, AdsName.AD_MAX.getValue(), this.placement);
        // The placement track entry is written after the listener returns, unlike the load-failure
        // path, where it is written first.
        AdTracker.INSTANCE.logAdTrackSimple(this.hostActivity, ActionAdsName.FULL, StatusAdsResult.LOADED, this.placement, ActionWithAds.LOAD_ADS, AdsName.AD_MAX.getValue(), scriptName.getValue());
    }
}
