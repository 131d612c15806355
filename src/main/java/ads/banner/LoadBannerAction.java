/*
 * Runs on a cached MAX banner's first onAdLoaded. It marks the cache entry loaded and adds it to
 * BannerAdsMax's items unless the entry is already there.
 */
package ads.banner;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.applovin.mediation.ads.MaxAdView;
import com.meltato.sdk.common.sdk_ads.model.dto.BaseLoadedAdsDto;

public final class LoadBannerAction extends Lambda implements Function0<Unit> {
    public final MaxAdView adView;
    public final BaseLoadedAdsDto<MaxAdView> dto;
    public final BannerAdsMax bannerAds;

    public LoadBannerAction(BaseLoadedAdsDto<MaxAdView> baseLoadedAdsDto, BannerAdsMax bannerAds, MaxAdView adView) {
        super(0);
        this.dto = baseLoadedAdsDto;
        this.bannerAds = bannerAds;
        this.adView = adView;
    }

    @Override
    public Unit invoke() {
        // The loaded flag is set outside the try, so it holds even if adding to the list fails.
        this.dto.setLoaded(true);
        BaseBannerAds owner = this.bannerAds;
        BaseLoadedAdsDto<MaxAdView> item = this.dto;
        MaxAdView view = this.adView;
        try {
            Result.Companion companion = Result.Companion;
            // The contains check keeps the entry from being listed twice. Auto-refresh stops while
            // the view waits in the cache; showAds restarts it when the view is attached.
            if (!owner.getItems().contains(item)) {
                view.stopAutoRefresh();
                owner.getItems().add(item);
            }
            Result.success(Unit.INSTANCE);
        } catch (Throwable th) {
            // A throw while adding is swallowed, which leaves the entry marked loaded but not
            // cached.
            Result.Companion companion2 = Result.Companion;
            Result.success(ResultKt.createFailure(th));
        }
        return Unit.INSTANCE;
    }
}
