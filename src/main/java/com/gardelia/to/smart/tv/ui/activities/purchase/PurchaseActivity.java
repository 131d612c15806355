package com.gardelia.to.smart.tv.ui.activities.purchase;

import android.app.Activity;
import android.content.Intent;

import ads.banner.AnalyticsHolder;
import ads.banner.PremiumManager;
import app.shared.common.AppConstants;

import com.gardelia.to.smart.tv.utils.subs.AppSharePre;

import sdk.core.common.ActivityUtils;

/**
 * Opens the purchase screen that fits the user: users outside tier 2 only see ads, so they get the
 * remove-ads offer; a tier-2 user who is premium gets the tier-3 offer; one whose subscription plan
 * is on record gets the expired-subscription sale; one with an earlier purchase date but no plan
 * gets the expired-trial sale; a user who never paid gets the none-pay sale.
 */
public final class PurchaseActivity {

    public static void launch(Activity activity, String origin) {
        open(activity, origin, "");
    }

    public static void start(Activity activity, String origin) {
        open(activity, origin, "");
    }

    /** The chosen screen goes on to MainActivity when it closes. */
    public static void launchFromSplash(Activity activity, String origin) {
        open(activity, origin, "SPLASH_ACTIVITY");
    }

    private static void open(Activity activity, String origin, String action) {
        AppSharePre prefs = AppSharePre.getInstanceFor(activity);
        Class<?> screen;
        if (!prefs.isUserTier2()) {
            screen = PurchaseRemoveAdsActivity.class;
        } else if (PremiumManager.getInstance().isPremium()) {
            screen = PurchaseTier3Activity.class;
        } else if (!prefs.getValue(AppConstants.KEY_PRODUCT_ID_SUB, String.class).isEmpty()) {
            screen = PurchaseSaleExpiredSubActivity.class;
        } else if (AnalyticsHolder.Instance.get() != null && !AnalyticsHolder.Instance.get().getString("END_DATE", "").isEmpty()) {
            screen = PurchaseSaleExpiredTrialActivity.class;
        } else {
            screen = PurchaseSaleNonePayActivity.class;
        }
        Intent intent = new Intent(activity, screen);
        intent.putExtra("name_from", origin);
        intent.putExtra("ACTION", action);
        activity.startActivity(intent);
        ActivityUtils.applyTransition(activity);
    }
}
