/*
 * Runs after an AdMob banner loads successfully: it records LOADED tracking, stores the AdView in
 * the manager and notifies the callback. It is built as a zero-argument Kotlin function, so
 * whoever holds it as a Function0 triggers it through invoke, which delegates to handleLoaded and
 * returns Unit.INSTANCE.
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

public final class BannerAdLoadedAction extends Lambda implements Function0 {
    public BannerAdLoadedAction(Activity activity, AdMobBannerManager manager, AdsDetail detail, AdView adView, AdsCallback callback, String screenName, String placement) {
        super(0);
        this.activity = activity;
        this.manager = manager;
        this.detail = detail;
        this.adView = adView;
        this.callback = callback;
        this.screenName = screenName;
        this.placement = placement;
    }

    @Override
    public Object invoke() {
        handleLoaded();
        return Unit.INSTANCE;
    }

    public final void handleLoaded() {
        AdsName adsName = AdsName.AD_MOB;
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.LOADED, adsName.getValue(), "ads_banner");
        // The entry key is StringUtils2.toUniqueKey(idAds).toString(). The priority is fixed at 0
        // here, whereas BannerLoadedAction stores detail.getPriority().
        this.manager.addItem(new BaseLoadedAdsDto<>(StringUtils2.toUniqueKey(this.detail.getIdAds()).toString(), true, this.adView, 0));
        // This runs after addItem, so the callback is notified only once the AdView is already
        // registered in the manager.
        this.callback.onAdsLoaded(this.screenName, adsName.getValue(), this.placement, AdsScriptName.BANNER_ADMOB_NORMAL);
    }

    public final Activity activity;
    public final AdMobBannerManager manager;
    public final AdsDetail detail;
    public final AdView adView;
    public final AdsCallback callback;
    public final String screenName;
    public final String placement;
}
