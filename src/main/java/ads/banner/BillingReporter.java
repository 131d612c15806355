/*
 * Reports in-app purchases gathered by BillingClientWrapper to PurchaseEventLogger. trackPurchases
 * checks that the billing library is present and the wrapper is ready, then asks the wrapper to
 * query either purchase history or current purchases, with a callback that ends in
 * clearPurchaseCache. That method logs the wrapper's accumulated purchases together with their
 * details, then empties the purchase list. Each entry point first consults CrashShield and hands
 * any Throwable to it instead of propagating.
 */
package ads.banner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

public final class BillingReporter {

    public static final BillingReporter INSTANCE = new BillingReporter();

    public static final void trackPurchases(Context context) {
        // When CrashShield has marked this class as ignored, the call does nothing.
        if (CrashShield.isIgnored(BillingReporter.class)) {
            return;
        }

        try {
            Intrinsics.checkNotNullParameter(context, "context");
            ReflectionHelper billingHelper = ReflectionHelper.INSTANCE;
            // Returns quietly when the billing library's Purchase class is not on the classpath.
            if (ReflectionHelper.findClass("com.android.billingclient.api.Purchase") == null) {
                return;
            }

            BillingClientWrapper.Companion cache = BillingClientWrapper.Companion;
            BillingClientWrapper client = cache.getInstance(context);
            if (client == null) {
                return;
            }
            // If the wrapper is not ready yet, no query is started and nothing is reported on this
            // call.
            if (cache.getReadyFlag().get()) {
                PurchaseEventLogger subsTracker = PurchaseEventLogger.INSTANCE;
                // Chooses a history query or a current-purchases query; both are for the inapp
                // type.
                if (PurchaseEventLogger.shouldQueryHistory()) {
                    client.queryHistory("inapp", new Runnable() {
                        @Override
                        public final void run() {
                            BillingReporter.reportInAppPurchases();
                        }
                    });
                } else {
                    client.queryCurrent("inapp", new Runnable() {
                        @Override
                        public final void run() {
                            BillingReporter.reportSubsPurchases();
                        }
                    });
                }
            }
        } catch (Throwable throwable) {
            CrashShield.handle(throwable, BillingReporter.class);
        }
    }

    public static final void reportInAppPurchases() {
        if (CrashShield.isIgnored(BillingReporter.class)) {
            return;
        }

        try {
            INSTANCE.clearPurchaseCache();
        } catch (Throwable throwable) {
            CrashShield.handle(throwable, BillingReporter.class);
        }
    }

    /**
     * Same body as reportInAppPurchases; both just run clearPurchaseCache under CrashShield.
     */
    public static final void reportSubsPurchases() {
        if (CrashShield.isIgnored(BillingReporter.class)) {
            return;
        }

        try {
            INSTANCE.clearPurchaseCache();
        } catch (Throwable throwable) {
            CrashShield.handle(throwable, BillingReporter.class);
        }
    }

    public final void clearPurchaseCache() {
        if (CrashShield.isIgnored(this)) {
            return;
        }

        try {
            PurchaseEventLogger subsTracker = PurchaseEventLogger.INSTANCE;
            BillingClientWrapper.Companion cache = BillingClientWrapper.Companion;
            PurchaseEventLogger.logPurchases(cache.getPurchases(), cache.getDetails());
            // Clearing after logging means a later call logs only purchases added since this one.
            cache.getPurchases().clear();
        } catch (Throwable throwable) {
            CrashShield.handle(throwable, this);
        }
    }
}
