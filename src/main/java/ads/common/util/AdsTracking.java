/*
 * Static pass-through: each call forwards its eight arguments, in the same order and unchanged, to
 * AdTracker.INSTANCE.logAdTrack; nothing is stored or checked here.
 */
package ads.common.util;

import android.content.Context;

import ads.banner.AdTracker;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;

/** The ad_track event (AdTracker.logAdTrack) under the name the ad widget uses. */
public final class AdsTracking {
    public static void trackAdsEvent(Context context, ActionAdsName actionName, StatusAdsResult statusResult, String screen,
                                     ActionWithAds actionWithAds, String adsName, String adsCustomId, String type) {
        // Every caller goes through the single AdTracker.INSTANCE object, so all ad events share
        // one tracker.
        AdTracker.INSTANCE.logAdTrack(context, actionName, statusResult, screen, actionWithAds, adsName, adsCustomId, type);
    }
}
