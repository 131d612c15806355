/*
 * Runs once a backup AdMob banner has finished loading. invoke logs a LOADED banner status for
 * AdMob and then hands the already-loaded AdView to the banner manager so the manager can show it
 * later. The four captured values are set once in the constructor and are read only by invoke.
 */
package ads.banner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.app.Activity;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.BackUpAdsDto;
import com.meltato.sdk.common.sdk_ads.model.dto.BaseLoadedAdsDto;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.google.android.gms.ads.AdView;

/**
 * Loaded action of the backup banner: stores it without priority, so any configured ad is shown
 * before it.
 */
public final class BackupLoadedAction extends Lambda implements Function0 {
    public BackupLoadedAction(Activity activity, AdMobBannerManager manager, BackUpAdsDto adsDto, AdView adView) {
        super(0);
        this.activity = activity;
        this.manager = manager;
        this.adsDto = adsDto;
        this.adView = adView;
    }

    @Override
    public Object invoke() {
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.LOADED, AdsName.AD_MOB.getValue(), "ads_banner");
        // The key is built from the backup ad id through StringUtils2.toUniqueKey. The flag true
        // and the trailing 0 go to BaseLoadedAdsDto as they stand.
        this.manager.addItem(new BaseLoadedAdsDto<>(StringUtils2.toUniqueKey(this.adsDto.getIdAds()).toString(), true, this.adView, 0));
        // Function0 must return a value, so the Kotlin Unit singleton stands in for "no result".
        return Unit.INSTANCE;
    }

    public final Activity activity;
    public final AdMobBannerManager manager;
    public final BackUpAdsDto adsDto;
    public final AdView adView;
}
