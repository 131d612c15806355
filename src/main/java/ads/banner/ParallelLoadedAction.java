/*
 * A Kotlin Function0 that runs when one ad of a parallel banner round has loaded. invoke logs
 * LOADED through AdTracker and stores the AdView in the manager under a key derived from the ad
 * id, along with its config priority. It then raises the shared counter's loaded count and reports
 * the request as finished, so the last request of the round decides between onLoaded and
 * onLoadFailed.
 */
package ads.banner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.app.Activity;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.BaseLoadedAdsDto;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.google.android.gms.ads.AdView;

/**
 * Loaded action of one ad in a parallel round: stores the banner with its config priority, then
 * counts it as finished.
 */
public final class ParallelLoadedAction extends Lambda implements Function0 {
    public ParallelLoadedAction(Activity activity, AdMobBannerManager manager, AdsDetail detail, AdView adView, ParallelLoadCounter counter, int loadingAds, AdsCallback adsListener, String screen, String trackingScreen) {
        // An arity of zero matches Function0.
        super(0);
        this.activity = activity;
        this.manager = manager;
        this.detail = detail;
        this.adView = adView;
        this.counter = counter;
        this.loadingAds = loadingAds;
        this.adsListener = adsListener;
        this.screen = screen;
        this.trackingScreen = trackingScreen;
    }

    @Override
    public Object invoke() {
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.LOADED, AdsName.AD_MOB.getValue(), "ads_banner");
        // The key comes from the config's ad id via StringUtils2.toUniqueKey, and the entry
        // carries the config priority with the banner.
        this.manager.addItem(new BaseLoadedAdsDto<>(StringUtils2.toUniqueKey(this.detail.getIdAds()).toString(), true, this.adView, this.detail.getPriority()));
        // loaded must rise before onFinished, so that a round ended by this ad reports onLoaded.
        // Example: with loadingAds 3 and two earlier failures (finished 2, loaded 0), this ad
        // makes loaded 1 and finished 3, and the round ends with onLoaded.
        this.counter.loaded++;
        this.counter.onFinished(this.manager, this.loadingAds, this.adsListener, this.screen, this.trackingScreen);
        // Returns Unit, the value Kotlin expects from a function with no result.
        return Unit.INSTANCE;
    }

    public final Activity activity;
    public final AdMobBannerManager manager;
    public final AdsDetail detail;
    public final AdView adView;
    public final ParallelLoadCounter counter;
    public final int loadingAds;
    public final AdsCallback adsListener;
    public final String screen;
    public final String trackingScreen;
}
