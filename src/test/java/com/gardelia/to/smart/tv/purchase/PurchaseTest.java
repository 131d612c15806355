/*
 * Checks the purchase flow with the billing client shadowed, so nothing is ever bought. It covers
 * which purchase screen the photo screen's button opens for each user state, that a buy attempt on
 * each screen leaves the user non-premium, that an owned subscription unlocks a cast, and when the
 * sale and reminder alarms post notifications. setUp clears shared statics through
 * OnlineTest.reset, caches the application, preferences and notification manager, replaces the
 * BillingHelper2 instance and registers the Play Store billing service. ownThroughBilling is the
 * one path to premium: it makes the shadowed client own a product, runs the app's entitlement
 * check and then drops the ownership.
 */
package com.gardelia.to.smart.tv.purchase;

import static com.gardelia.to.smart.tv.online.OnlineTest.row;
import static com.gardelia.to.smart.tv.online.OnlineTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import ads.banner.AnalyticsHolder;
import ads.banner.BillingHelper;
import ads.banner.BillingHelper2;
import ads.banner.PremiumManager;
import app.shared.common.AppConstants;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ShadowBillingClient;
import com.connectsdk.TVConnectController;
import com.gardelia.to.smart.tv.MyApplication;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.online.OnlineTest;
import com.gardelia.to.smart.tv.service.RemindAlarmReceiver;
import com.gardelia.to.smart.tv.ui.activities.function.PhotoOnlineActivity;
import com.gardelia.to.smart.tv.ui.activities.function.play.CastMediaActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseRemoveAdsActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseSaleExpiredSubActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseSaleExpiredTrialActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseSaleNonePayActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseTier3Activity;
import com.gardelia.to.smart.tv.ui.activities.purchase.SubSaleActivity;
import com.gardelia.to.smart.tv.ui.view.SearchViewCGT;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;
import com.gardelia.to.smart.tv.utils.subs.SubSaleAlarm;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import shared.core.util.IntentExtras;

/** Purchase router and screens on the unpaid billing stand-in, the entitlement check, the reminders. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBillingClient.class)
public class PurchaseTest {
    private Application app;
    private AppSharePre prefs;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        OnlineTest.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = AppSharePre.getInstanceFor(app);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Replaces the shared helper so that each test starts from one on which initBilling has
        // not yet run.
        BillingHelper2.instance = new BillingHelper2();
        addPlayStore(app);
    }

    @After
    public void tearDown() {
        OnlineTest.reset();
    }

    /** The Play Store's billing service, so the billing helpers go on to the (stand-in) client. */
    private static void addPlayStore(Application app) {
        // Registering this service component and its BIND intent filter lets a query for the
        // billing bind intent find a service.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
    }

    /**
     * The tests' one way to be paid: the billing client, shadowed for the test class (ShadowBillingClient), owns the
     * product while the app's own entitlement check runs as at start (BillingHelper2.initBilling, whose check runs once
     * on connecting and once more when the owned purchases have loaded); the premium flag is whatever that check sets.
     * Ownership ends after it.
     */
    public static void ownThroughBilling(String skuType, String sku) {
        Application app = RuntimeEnvironment.getApplication();
        addPlayStore(app);
        // own with a sku makes that product owned; own with only the type, in the finally block,
        // clears ownership for that type.
        ShadowBillingClient.own(skuType, sku);
        // An array, so that the anonymous listener can increment a count that the waitFor lambda
        // reads.
        int[] checks = new int[1];
        // A fresh helper, so that initBilling runs its check from the start.
        BillingHelper2.instance = new BillingHelper2();
        BillingHelper2.instance.addHandlerListener(new BillingHelper.BillingListener() {
            @Override
            public void onBillingInitialized() {
                checks[0]++;
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
            }

            @Override
            public void onProductPurchased(String productId, com.meltato.sdk.common.sdk_ads.billing.PurchaseInfo details) {
            }

            @Override
            public void onPurchaseHistoryRestored() {
            }
        });
        BillingHelper2.instance.initBilling(app, () -> null, () -> null, null);
        try {
            // Waits for the second onBillingInitialized, which comes after the owned purchases
            // load; stopping at the first would read the flag before ownership is known.
            waitFor("entitlement check", () -> checks[0] == 2);
        } catch (InterruptedException e) {
            // Rethrown as an unchecked error, so callers such as the Runnable in purchaseScreenFor
            // need not declare InterruptedException.
            throw new AssertionError(e);
        } finally {
            // Runs in finally, so ownership ends even on a timeout; the premium flag keeps
            // whatever value the check set.
            ShadowBillingClient.own(skuType);
        }
    }

    /** Sets the user's state on fresh preferences and returns the screen the photo screen's purchase button opens. */
    private String purchaseScreenFor(Runnable state) {
        // Both preference files are cleared, so each state starts from nothing. Dropping the
        // holder alone would leave stored values behind.
        app.getSharedPreferences(AppSharePre.prefFileName, Context.MODE_PRIVATE).edit().clear().commit();
        app.getSharedPreferences("analytics_holder", Context.MODE_PRIVATE).edit().clear().commit();
        state.run();
        PhotoOnlineActivity photo = Robolectric.buildActivity(PhotoOnlineActivity.class).setup().get();
        photo.findViewById(R.id.ic_ads_easy_cgt).performClick();
        return shadowOf(photo).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void routerOpensTheScreenTheUserStateImplies() {
        // Nothing set opens RemoveAds. Tier 2 with an owned yearly subscription opens Tier3. Tier
        // 2 with a stored monthly product id that is not owned opens ExpiredSub. Tier 2 with an
        // END_DATE in analytics opens ExpiredTrial. Tier 2 alone opens NonePay.
        assertEquals(PurchaseRemoveAdsActivity.class.getName(), purchaseScreenFor(() -> { }));
        assertEquals(PurchaseTier3Activity.class.getName(), purchaseScreenFor(() -> {
            prefs.setUserTier2(true);
            ownThroughBilling(BillingClient.SkuType.SUBS, "sub_one_year");
        }));
        assertEquals(PurchaseSaleExpiredSubActivity.class.getName(), purchaseScreenFor(() -> {
            prefs.setUserTier2(true);
            prefs.putValue(AppConstants.KEY_PRODUCT_ID_SUB, "sub_one_month");
        }));
        assertEquals(PurchaseSaleExpiredTrialActivity.class.getName(), purchaseScreenFor(() -> {
            prefs.setUserTier2(true);
            AnalyticsHolder.Instance.get().put("END_DATE", "2024-01-31");
        }));
        assertEquals(PurchaseSaleNonePayActivity.class.getName(), purchaseScreenFor(() -> prefs.setUserTier2(true)));
    }

    @Test
    public void aBuyAttemptOnEachScreenLeavesTheUserUnpaid() {
        // Each pair is a screen class and the id of its buy button.
        Object[][] screens = {{PurchaseRemoveAdsActivity.class, R.id.afe}, {PurchaseSaleExpiredSubActivity.class, R.id.g3},
                {PurchaseSaleExpiredTrialActivity.class, R.id.afe}, {PurchaseSaleNonePayActivity.class, R.id.afe},
                {SubSaleActivity.class, R.id.ent_yearly}};
        prefs.setUserTier2(true);
        for (Object[] screen : screens) {
            Activity activity = Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class),
                    new Intent().putExtra("name_from", "test").putExtra("ACTION", "")).setup().get();
            activity.findViewById((Integer) screen[1]).performClick();
            // Runs any callback the click posted before the premium flag is read.
            ShadowLooper.idleMainLooper();
            assertFalse(screen[0] + " made the user premium", PremiumManager.getInstance().isPremium());
        }
    }

    @Test
    public void ownedSubscriptionTurnsPremiumOnAndUnlocksTheTier2Cast() throws Exception {
        // A separate server with two queued replies, one for each tapPhoto search; the photo
        // search property is pointed at it below.
        MockWebServer server = new MockWebServer();
        for (int i = 0; i < 2; i++) {
            server.enqueue(new MockResponse().setBody("{\"value\":[{\"name\":\"a\",\"contentUrl\":\"http://localhost/a.jpg\",\"thumbnailUrl\":\"http://localhost/t.jpg\"}]}"));
        }
        server.start();
        System.setProperty("photo.search.url", server.url("/images/search").toString());
        prefs.setUserTier2(true);
        // Connected over the web receiver, so that an unlocked tap can reach CastMediaActivity.
        TVConnectController.getInstance().isConnectWeb = true;
        try {
            assertEquals(PurchaseSaleNonePayActivity.class.getName(), tapPhoto());

            // Ownership ends inside ownThroughBilling, but the premium flag it set remains, and
            // the next tap relies on it.
            ownThroughBilling(BillingClient.SkuType.SUBS, "sub_one_month");
            assertTrue(PremiumManager.getInstance().isPremium());
            assertEquals(CastMediaActivity.class.getName(), tapPhoto());
        } finally {
            server.shutdown();
        }
    }

    private String tapPhoto() throws Exception {
        PhotoOnlineActivity photo = Robolectric.buildActivity(PhotoOnlineActivity.class).setup().get();
        ((SearchViewCGT) photo.findViewById(R.id.searchView)).setQuery("a", true);
        waitFor("results", () -> photo.recyclerView.getAdapter() != null);
        row(photo.recyclerView, 0).performClick();
        return shadowOf(photo).getNextStartedActivity().getComponent().getClassName();
    }

    /** Delivers the daily sale alarm and returns the notification it posted, or null. */
    private Notification saleAlarm(boolean tier2, long hoursSinceInstall) {
        // Cleared first, so that notification 101 can only come from this alarm.
        notifications.cancelAll();
        prefs.setUserTier2(tier2);
        // For example, 21 hours gives now minus 21 × 3600 × 1000 = 75,600,000 ms.
        prefs.setFirstInstall(System.currentTimeMillis() - hoursSinceInstall * 3600 * 1000L);
        new SubSaleAlarm().onReceive(app, new Intent(app, SubSaleAlarm.class));
        return shadowOf(notifications).getNotification(101);
    }

    @Test
    public void saleAlarmNotifiesOnlyATier2NonPayer20HoursAfterInstall() {
        prefs.setSubConfig("{\"hour\":9,\"minute\":0,\"noti\":[{\"title\":\"Sale today\",\"des\":\"Half price\"}]}");
        // A tier-2 user 21 hours after install gets the title from the sub config, and the tap
        // opens SubSaleActivity.
        Notification sale = saleAlarm(true, 21);
        assertEquals("Sale today", sale.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(SubSaleActivity.class.getName(), shadowOf(sale.contentIntent).getSavedIntent().getComponent().getClassName());
        // 19 hours is under the 20-hour mark, so nothing is posted; a user who is not tier 2 gets
        // nothing at 21 hours either.
        assertNull("too soon after install", saleAlarm(true, 19));
        assertNull("not tier 2", saleAlarm(false, 21));
        // A one-time purchase makes the user premium, which stops the sale notification even at 21
        // hours.
        ownThroughBilling(BillingClient.SkuType.INAPP, "purchase_onetime");
        assertNull("premium", saleAlarm(true, 21));
    }

    /** Delivers a reminder alarm and returns the posted reminder's sale type, or -1 when none was posted. */
    private int reminder(String action) {
        // Cleared first, so that notification 8383 can only come from this alarm.
        notifications.cancelAll();
        new RemindAlarmReceiver().onReceive(app, new Intent(action));
        Notification posted = shadowOf(notifications).getNotification(8383);
        // Gives -1 both when nothing was posted and when the intent lacks the sale-type extra.
        return posted == null ? -1 : shadowOf(posted.contentIntent).getSavedIntent().getIntExtra(IntentExtras.KEY_SALE_TYPE, -1);
    }

    @Test
    public void reminderAlarmPostsTrialAndSaleRemindersButNoSaleReminderToAPayer() {
        // Reminders are for an app in the background (what the process lifecycle's ON_STOP reports).
        ((MyApplication) app).onAppBackgrounded();
        // The trial action posts sale type 6, and the plain action posts type 5.
        assertEquals(6, reminder("com.gardelia.to.smart.tv.NOTIFY_ACTION_TRIAL"));
        assertEquals(5, reminder("com.gardelia.to.smart.tv.NOTIFY_ACTION"));
        // After the super-sale purchase, the plain action posts no reminder.
        ownThroughBilling(BillingClient.SkuType.INAPP, "purchase_super_sale");
        assertEquals(-1, reminder("com.gardelia.to.smart.tv.NOTIFY_ACTION"));
    }
}
