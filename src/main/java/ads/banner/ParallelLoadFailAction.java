/*
 * A Kotlin Function0 that runs when one ad of a parallel banner round fails to load. invoke logs a
 * banner LOAD_FAIL status through AdTracker, then reports to the ParallelLoadCounter shared by the
 * round. That counter ends the round once loadingAds requests have finished.
 */
package ads.banner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.app.Activity;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;

/**
 * Failure action of one ad in a parallel round: records LOAD_FAIL and counts the request as
 * finished.
 */
public final class ParallelLoadFailAction extends Lambda implements Function0 {
    public ParallelLoadFailAction(Activity activity, String trackingScreen, ParallelLoadCounter counter, int loadingAds, AdMobBannerManager manager, AdsCallback adsListener, String screen, AdsDetail detail) {
        // An arity of zero matches Function0.
        super(0);
        this.activity = activity;
        this.trackingScreen = trackingScreen;
        this.counter = counter;
        this.loadingAds = loadingAds;
        this.manager = manager;
        this.adsListener = adsListener;
        this.screen = screen;
        this.detail = detail;
    }

    @Override
    public Object invoke() {
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.LOAD_FAIL, AdsName.AD_MOB.getValue(), "ads_banner");
        // This failure may be the last request of the round. The listener then still hears
        // onLoaded if another ad of the round was stored, and onLoadFailed otherwise.
        this.counter.onFinished(this.manager, this.loadingAds, this.adsListener, this.screen, this.trackingScreen);
        // Returns Unit, the value Kotlin expects from a function with no result.
        return Unit.INSTANCE;
    }

    public final Activity activity;
    public final String trackingScreen;
    public final ParallelLoadCounter counter;
    public final int loadingAds;
    public final AdMobBannerManager manager;
    public final AdsCallback adsListener;
    public final String screen;
    public final AdsDetail detail;
}
