/*
 * Captures a loaded collapsible banner so that its success can be reported later as a no-argument
 * function. Invoking it logs LOADED, adds an entry for the AdView to the manager's collapsible ad
 * list, and then calls onLoaded. Because of this order, the list already holds the entry when the
 * callback runs.
 */
package ads.banner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.app.Activity;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.BaseLoadedAdsDto;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.google.android.gms.ads.AdView;

public final class LoadedAction extends LambdaBase implements Function0 {
    public final Activity $activity;
    public final AdsCallback $callback;
    public final AdsDetail $detail;
    public final AdMobBannerManager $manager;
    public final String $placement;
    public final String $trackingScreen;
    public final AdView $adView;

    public LoadedAction(Activity activity, AdMobBannerManager adMobBannerManager, AdsDetail adsDetail, AdView adView,
                 AdsCallback adsCallback, String str, String str2) {
        super(0);
        this.$activity = activity;
        this.$manager = adMobBannerManager;
        this.$detail = adsDetail;
        this.$adView = adView;
        this.$callback = adsCallback;
        this.$placement = str;
        this.$trackingScreen = str2;
    }

    public final void runLoaded() {
        AdTracker.INSTANCE.logAdStatus(this.$activity, ActionAdsName.BANNER, StatusAdsResult.LOADED, AdsName.AD_MOB.getValue(), "ads_banner");
        // The ad unit id is passed through StringUtils2.trim before being used as the entry's id.
        // The true and 0 arguments are fixed values, and the AdView passed in is the one this
        // action was built with.
        this.$manager.getCollapsibleAds().add(new BaseLoadedAdsDto(StringUtils2.trim(this.$detail.getIdAds()).toString(), true, this.$adView, 0));
        this.$callback.onLoaded(this.$placement, AdsName.AD_MOB.getValue(), this.$trackingScreen, AdsScriptName.BANNER_ADMOB_COLLAPSIBLE);
    }

    @Override
    public Object invoke() {
        runLoaded();
        return Unit.INSTANCE;
    }
}
