/*
 * Passes lifecycle events of a Google Mobile Ads AdView banner to an optional AdsCallback and to
 * AdTracker.logAdStatus, tagging every report AD_MOB. BaseBannerAds.loadAdMobBanner creates one
 * listener per view. A successful load replaces the container's children with the view, logs
 * LOADED and then notifies the caller. A failed load runs the supplied fallback and logs
 * LOAD_FAIL. Click, close, impression and open events call the listener when present and then log
 * CLICKED, CLOSE, IMPRESSION or SHOWED.
 */
package ads.banner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.app.Activity;
import android.view.ViewGroup;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class AdViewBannerListener extends AdListener {
    public final Activity $activity;
    /**
     * Invoked on load failure with no null check.
     */
    public final Function0<Unit> $fallback;
    public final String $screen;
    /**
     * Nullable; each event is still logged when it is null.
     */
    public final AdsCallback $listener;
    public final ViewGroup $container;
    public final AdView $adView;
    /**
     * Passed unchanged as the last callback argument.
     */
    public final AdsScriptName $scriptName;

    /**
     * Fields are stored unchecked; a null only surfaces when the event that reads it fires.
     */
    public AdViewBannerListener(AdsCallback adsCallback, String str, AdsScriptName adsScriptName, Activity activity, Function0<Unit> function0, ViewGroup viewGroup, AdView adView) {
        super();
        this.$listener = adsCallback;
        this.$screen = str;
        this.$scriptName = adsScriptName;
        this.$activity = activity;
        this.$fallback = function0;
        this.$container = viewGroup;
        this.$adView = adView;
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClicked() {
        AdsCallback adsCallback = this.$listener;
        if (adsCallback != null) {
            // The screen name fills both the first and the third argument.
            adsCallback.onAdClicked(this.$screen,
                    AdsName.AD_MOB.getValue(),
                    this.$screen, this.$scriptName
            );
        }
        // Logged even when no listener is registered.
        AdTracker.INSTANCE.logAdStatus(
                this.$activity,
                ActionAdsName.BANNER,
                StatusAdsResult.CLICKED, AdsName.AD_MOB.getValue(), this.$screen
        );
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClosed() {
        AdsCallback adsCallback = this.$listener;
        if (adsCallback != null) {
            adsCallback.onAdClosed(this.$screen,
                    AdsName.AD_MOB.getValue(),
                    this.$screen, this.$scriptName
            );
        }
        AdTracker.INSTANCE.logAdStatus(
                this.$activity,
                ActionAdsName.BANNER,
                StatusAdsResult.CLOSE, AdsName.AD_MOB.getValue(), this.$screen
        );
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Rejects a null error before anything else runs, so the fallback is skipped in that case.
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        // Fallback first, log second: if the fallback throws, LOAD_FAIL is never logged.
        this.$fallback.invoke();
        StatusAdsResult statusAdsResult = StatusAdsResult.LOAD_FAIL;
        StringBuilder sb = new StringBuilder();
        sb.append("Banner: ");
        sb.append(statusAdsResult);
        AdTracker.INSTANCE.logAdStatus(
                this.$activity,
                ActionAdsName.BANNER,
                statusAdsResult, AdsName.AD_MOB.getValue(), this.$screen
        );
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdImpression() {
        AdsCallback adsCallback = this.$listener;
        if (adsCallback != null) {
            adsCallback.onAdImpression(this.$screen,
                    AdsName.AD_MOB.getValue(),
                    this.$screen, this.$scriptName
            );
        }
        AdTracker.INSTANCE.logAdStatus(
                this.$activity,
                ActionAdsName.BANNER,
                StatusAdsResult.IMPRESSION, AdsName.AD_MOB.getValue(), this.$screen
        );
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
        // Clearing first keeps a repeated load of the same AdView from throwing, because a view
        // that has a parent cannot be added again. It also leaves the banner as the container's
        // only child.
        this.$container.removeAllViews();
        this.$container.addView(this.$adView);
        StatusAdsResult statusAdsResult = StatusAdsResult.LOADED;
        StringBuilder sb = new StringBuilder();
        sb.append("Banner: ");
        sb.append(statusAdsResult);
        AdTracker.INSTANCE.logAdStatus(
                this.$activity,
                ActionAdsName.BANNER,
                statusAdsResult, AdsName.AD_MOB.getValue(), this.$screen
        );
        // The caller is told only after the view is in place and LOADED is logged; its first
        // argument is an empty string.
        AdsCallback adsCallback = this.$listener;
        if (adsCallback != null) {
            adsCallback.onAdLoaded("",
                    AdsName.AD_MOB.getValue(),
                    this.$screen, this.$scriptName
            );
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdOpened() {
        AdsCallback adsCallback = this.$listener;
        if (adsCallback != null) {
            adsCallback.onAdOpened(this.$screen,
                    AdsName.AD_MOB.getValue(),
                    this.$screen, this.$scriptName
            );
        }
        // An opened banner is recorded as SHOWED after the optional callback.
        AdTracker.INSTANCE.logAdStatus(
                this.$activity,
                ActionAdsName.BANNER,
                StatusAdsResult.SHOWED, AdsName.AD_MOB.getValue(), this.$screen
        );
    }
}
