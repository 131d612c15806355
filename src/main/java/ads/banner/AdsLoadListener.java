package ads.banner;

import android.view.ViewGroup;

import com.google.android.gms.ads.LoadAdError;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;

/**
 * Result of one ad load. The placement form (param, action, tracking screen, script) logs the
 * load result before a subclass acts on it; the loader form only reports finished/loaded.
 */
public abstract class AdsLoadListener {
    private ActionAdsName actionAdsName;
    private String trackingScreen;
    private AdsScriptName adsScriptName;

    public AdsLoadListener() {
    }

    public AdsLoadListener(String param, ActionAdsName actionAdsName, String trackingScreen, AdsScriptName adsScriptName) {
        this.actionAdsName = actionAdsName;
        this.trackingScreen = trackingScreen;
        this.adsScriptName = adsScriptName;
    }

    public void onLoadFailed(String param, String typeAds, ViewGroup viewGroup, LoadAdError loadAdError) {
        if (actionAdsName != null) {
            AdTracker.INSTANCE.logAdTrackSimple(null, actionAdsName, StatusAdsResult.LOAD_FAIL, trackingScreen, ActionWithAds.LOAD_ADS, typeAds, adsScriptName.getValue());
        }
    }

    public void onLoaded(String param, String typeAds, ViewGroup viewGroup) {
        if (actionAdsName != null) {
            AdTracker.INSTANCE.logAdTrackSimple(null, actionAdsName, StatusAdsResult.LOADED, trackingScreen, ActionWithAds.LOAD_ADS, typeAds, adsScriptName.getValue());
        }
    }

    /** Whether the load ended with an ad. */
    public void onResult(boolean loaded) {
    }

    public void onLoadFinished(boolean loaded) {
    }

    public void onAdsLoadComplete(boolean loaded) {
    }

    public void onAdsLoaded() {
    }
}
