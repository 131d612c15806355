package ads.banner;

import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;

/**
 * Shared by the ads of one parallel banner round: counts finished and loaded requests. The last
 * one to finish ends the round.
 */
public final class ParallelLoadCounter {
    public int finished;
    public int loaded;

    /**
     * Counts one finished request. When all loadingAds have finished, the loading flag drops and
     * the listener hears onLoaded when any ad was stored, onLoadFailed otherwise.
     */
    public void onFinished(AdMobBannerManager manager, int loadingAds, AdsCallback adsListener, String screen, String trackingScreen) {
        this.finished++;
        if (this.finished < loadingAds) {
            return;
        }
        manager.setOnAdsLoading(false);
        if (adsListener == null) {
            return;
        }
        if (this.loaded > 0) {
            adsListener.onLoaded(screen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_NORMAL);
        } else {
            adsListener.onLoadFailed(screen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_NORMAL);
        }
    }
}
