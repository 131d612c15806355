/*
 * Answers the ad code's questions about whether ads may show and where the cached ads config is
 * kept. Every value comes from AppSharePre except the subscription, which is stored in
 * PremiumManager. Ads are off after a remove-ads purchase, during a subscription, or while the
 * ads_blocked flag is set. The config strings and the last cache time are static reads of fixed
 * keys, and INSTANCE and instance are the same object.
 */
package ads.banner;

import android.app.Activity;

import com.gardelia.to.smart.tv.utils.subs.AppSharePre;

/**
 * The ads SDK's view of the user's purchases and its cached ads config, kept in the app
 * preferences. A subscription found by billing is the premium flag (PremiumManager).
 */
public final class AppStatus {
    public static final AppStatus INSTANCE = new AppStatus();
    public static final AppStatus instance = INSTANCE;

    private AppStatus() {
    }

    public void setRemoveAdsPurchased(boolean purchased) {
        AppSharePre.getInstance().putValue("remove_ads_purchased", purchased);
    }

    public void setSubscriptionPurchased(boolean purchased) {
        PremiumManager.getInstance().setPremium(purchased);
    }

    public boolean isSubscribed() {
        return PremiumManager.getInstance().isPremium();
    }

    public boolean isAdsRemoved() {
        // A subscription counts as removing ads, so this returns true for a subscriber even when
        // remove_ads_purchased was never set.
        return AppSharePre.getInstance().getValue("remove_ads_purchased", Boolean.class) || isSubscribed();
    }

    public boolean isAdsBlocked() {
        return AppSharePre.getInstance().getValue("ads_blocked", Boolean.class);
    }

    /** Whether ads may show at all. */
    public boolean isEnabled() {
        return !isAdsRemoved() && !isAdsBlocked();
    }

    public static String getCacheConfig() {
        return AppSharePre.getInstance().getValue("cache_config", String.class);
    }

    public static String getBackUpAdsConfig() {
        return AppSharePre.getInstance().getValue("backup_ads_config", String.class);
    }

    public static String getEventMapConfig() {
        return AppSharePre.getInstance().getValue("event_map_config", String.class);
    }

    /** In seconds. */
    public static long getLastCacheTime() {
        return AppSharePre.getInstance().getValue("last_cache_time", Long.class);
    }

    public static void setLastCacheTime(long time) {
        AppSharePre.getInstance().putValue("last_cache_time", time);
    }

    /**
     * Reads the preferences for the given activity instead of the shared instance. Zero or a
     * negative stored value counts as unset: a stored 0 with defaultDelay 3000 returns 3000.
     */
    public static long getDelayTime(Activity activity, long defaultDelay) {
        long delay = AppSharePre.getInstanceFor(activity).getValue("delay_time", Long.class);
        return delay > 0 ? delay : defaultDelay;
    }
}
