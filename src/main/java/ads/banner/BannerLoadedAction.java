/*
 * Handles a successful banner load under a priority cap. It logs and tracks LOADED, then counts
 * manager entries whose priority exceeds this ad's and whose loaded ad is non-null. The AdView is
 * added only when fewer than two such entries exist. The listener is notified whether or not the
 * ad was stored.
 */
package ads.banner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.app.Activity;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.BaseLoadedAdsDto;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Iterator;

public final class BannerLoadedAction extends Lambda implements Function0 {
    public BannerLoadedAction(Activity activity, AdMobBannerManager manager, AdsDetail detail, AdView adView, AdsLoadListener listener) {
        super(0);
        this.activity = activity;
        this.manager = manager;
        this.detail = detail;
        this.adView = adView;
        this.listener = listener;
    }

    @Override
    public Object invoke() {
        handleLoaded();
        return Unit.INSTANCE;
    }

    public final void handleLoaded() {
        Log3 logger = Log3.INSTANCE;
        StatusAdsResult result = StatusAdsResult.LOADED;
        logger.log("BaseBannerAds BannerAdsMob : " + result);
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, result, AdsName.AD_MOB.getValue(), "ads_banner");
        // count already loaded ads that have a higher priority than this one
        ArrayList items = this.manager.getItems();
        // Example: this ad has priority 3, and the stored entries have priorities 5 and 4 with ads
        // and 1 with an ad. The count reaches 2, so this ad is not added. With only the priority-5
        // entry present, the count is 1 and it is added.
        int higherPriorityCount = 0;
        if (!items.isEmpty()) {
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                BaseLoadedAdsDto dto = (BaseLoadedAdsDto) iterator.next();
                // The comparison is strict, so entries of equal priority never count toward the
                // cap. Entries whose loaded ad is null are ignored.
                if (dto.getPriority() > this.detail.getPriority() && dto.getLoadedAd() != null) {
                    ++higherPriorityCount;
                    // The increment can only turn negative by wrapping past Int.MAX_VALUE. In that
                    // case throwCountOverflow raises an error instead of returning a wrong count.
                    if (higherPriorityCount < 0) {
                        CollectionsKt.throwCountOverflow();
                    }
                }
            }
        }

        if (higherPriorityCount < 2) {
            // The stored entry carries this ad's own priority, so later loads compare against it.
            this.manager.addItem(new BaseLoadedAdsDto<>(StringUtils2.toUniqueKey(this.detail.getIdAds()).toString(), true, this.adView, this.detail.getPriority()));
            Log3.INSTANCE.log("BaseBannerAds BannerAdsMob loadAdsNext onAdLoaded add ads priority=" + this.detail.getPriority());
        } else {
            Log3.INSTANCE.log("BaseBannerAds BannerAdsMob loadAdsNext onAdLoaded not add ads priority=" + this.detail.getPriority());
        }

        Log3.INSTANCE.log("BaseBannerAds BannerAdsMob loadAdsNext onAdLoaded priority=" + this.detail.getPriority());
        AdsLoadListener loadListener = this.listener;
        // The listener hears onAdsLoaded in both branches, even when the ad was not stored.
        if (loadListener != null) {
            loadListener.onAdsLoaded();
        }
    }

    public final Activity activity;
    public final AdMobBannerManager manager;
    public final AdsDetail detail;
    public final AdView adView;
    public final AdsLoadListener listener;
}
