/*
 * Reports ad lifecycle, impression and revenue events to Firebase Analytics and Adjust through one
 * shared instance. Status and track calls build a Bundle from fixed keys, an internet flag from
 * NetworkHelper and caller values. They then log it under a TrackingEventName value or a literal
 * event name, and several of them fall back to the MyAdsApp context when none is given. Revenue
 * calls send non-USD amounts to Adjust at once, while USD amounts are added to a running total in
 * ConfigAds and sent only after that total passes a configured threshold, which then resets it.
 * The public wrappers and static forwarders all lead into these few methods; the Firebase paths
 * catch exceptions, but the Adjust revenue paths do not.
 */
package ads.banner;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.MyAdsApp;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.meltato.sdk.common.sdk_ads.model.dto.TrackingEventName;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Locale;

public final class AdTracker {
    /**
     * Shared instance; besides it the class holds no fields, so the running revenue total lives in
     * ConfigAds, not here.
     */
    public static final AdTracker INSTANCE = new AdTracker();

    // Bit 4 of the mask selects the default Adjust event token.
    public static void trackAdjustRevenueWithDefaults(AdTracker tracker, double revenue, String currencyCode, String token, int mask, Object marker) {
        // With the 4 bit set, the passed token is ignored whatever it is, which is why
        // logPaidAdImpression can pass null; without that bit the caller's token is used and
        // trackAdjustRevenue then rejects a null one.
        tracker.trackAdjustRevenue(revenue, currencyCode, (mask & 4) != 0 ? "kkzrb0" : token);
    }

    // Bit 4 of the mask selects the default Adjust event token.
    public static void trackAdjustRevenueMicrosWithDefaults(AdTracker tracker, long microsValue, String currencyCode, String token, int mask, Object marker) {
        // Same token rule as the double version; the amount stays in micros until
        // trackAdjustRevenueMicros divides it.
        tracker.trackAdjustRevenueMicros(microsValue, currencyCode, (mask & 4) != 0 ? "kkzrb0" : token);
    }

    // The names the ad managers call these under.
    public static void trackAdjustRevenue$default(AdTracker tracker, double revenue, String currencyCode, String token, int mask, Object marker) {
        // Forwards unchanged; all mask handling happens in trackAdjustRevenueWithDefaults.
        trackAdjustRevenueWithDefaults(tracker, revenue, currencyCode, token, mask, marker);
    }

    /**
     * A second name for the same forwarding as trackAdjustRevenue$default, also taking a double
     * amount.
     */
    public static void logRevenue$default(AdTracker tracker, double revenue, String currencyCode, String token, int mask, Object marker) {
        trackAdjustRevenueWithDefaults(tracker, revenue, currencyCode, token, mask, marker);
    }

    /**
     * Micros counterpart of the forwarders above.
     */
    public static void trackAdjustRevenueMicros$default(AdTracker tracker, long microsValue, String currencyCode, String token, int mask, Object marker) {
        trackAdjustRevenueMicrosWithDefaults(tracker, microsValue, currencyCode, token, mask, marker);
    }

    /**
     * Static overload that shares the instance method's name but takes the mask and marker shape;
     * it behaves exactly like trackAdjustRevenueMicros$default.
     */
    public static void trackAdjustRevenueMicros(AdTracker tracker, long microsValue, String currencyCode, String token, int mask, Object marker) {
        trackAdjustRevenueMicrosWithDefaults(tracker, microsValue, currencyCode, token, mask, marker);
    }

    /**
     * The wrappers from here to trackPlatformRevenue only rename: each passes its arguments
     * unchanged to one log method below, so behaviour and null rules are those of the target.
     */
    public final void trackStatus(@Nullable Context context, @NotNull ActionAdsName actionName, @NotNull StatusAdsResult statusResult, @NotNull String type, @NotNull String screen) {
        logAdStatus(context, actionName, statusResult, type, screen);
    }

    /**
     * The numeric id is turned into text further down, so 1024 is logged as "1024".
     */
    public final void trackEvent(@Nullable Context context, @NotNull ActionAdsName actionName, @NotNull StatusAdsResult statusResult, @NotNull String screen, @NotNull ActionWithAds actionWithAds, @Nullable String adsName, long adsCustomId, @Nullable String type) {
        logAdTrackWithNumericId(context, actionName, statusResult, screen, actionWithAds, adsName, adsCustomId, type);
    }

    /**
     * Calls through here always log ads_custom_id as "0".
     */
    public final void trackShowEvent(@Nullable Context context, @NotNull ActionAdsName actionName, @NotNull StatusAdsResult statusResult, @NotNull String screen, @NotNull ActionWithAds actionWithAds, @Nullable String adsName, @Nullable String type) {
        logAdTrackSimple(context, actionName, statusResult, screen, actionWithAds, adsName, type);
    }

    public final void logAdTrackWithId(@Nullable Context context, @NotNull ActionAdsName actionName, @NotNull StatusAdsResult statusResult, @NotNull String screen, @NotNull ActionWithAds actionWithAds, @Nullable String adsName, @NotNull String adsCustomId, @Nullable String type) {
        logAdTrack(context, actionName, statusResult, screen, actionWithAds, adsName, adsCustomId, type);
    }

    /**
     * Logs to Firebase only, unlike trackPlatformRevenue, which also feeds Adjust revenue.
     */
    public final void trackPaidAd(@Nullable Context context, @NotNull String platform, @NotNull String adUnitName, @NotNull String adFormat, @NotNull String adSource, double value) {
        logAdImpression(context, platform, adUnitName, adFormat, adSource, value);
    }

    public final void trackPlatformRevenue(@Nullable Context context, @NotNull AdsPlatformName adsPlatformName, double value, @Nullable String currency, @Nullable String adUnitName, @Nullable String adSource, @NotNull AdsPlatformFormatName adsPlatformFormatName) {
        logPaidAdImpression(context, adsPlatformName, value, currency, adUnitName, adSource, adsPlatformFormatName);
    }

    public final void logAdStatus(@Nullable Context context, @NotNull ActionAdsName actionName, @NotNull StatusAdsResult statusResult, @NotNull String type, @NotNull String screen) {
        // These null checks run before the try, so a null argument throws to the caller instead of
        // being printed.
        Intrinsics.checkNotNullParameter(actionName, "actionName");
        Intrinsics.checkNotNullParameter(statusResult, "statusResult");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(screen, "screen");
        try {
            // Order matters: the REWARDED and FULL pairs must be tested before the generic LOADED
            // and LOAD_FAIL branches, which would otherwise log actionName.getValue() for them.
            // For example, FULL with LOAD_FAIL logs action "_force_ads" with result "_fail", and
            // any status other than LOADED or LOAD_FAIL logs nothing.
            if (actionName == ActionAdsName.REWARDED && statusResult == StatusAdsResult.LOADED) {
                this.logAdStatusEvent(context, "_ads_reward", "_succeed", screen);
            } else if (actionName == ActionAdsName.REWARDED && statusResult == StatusAdsResult.LOAD_FAIL) {
                this.logAdStatusEvent(context, "_ads_reward", "_fail", screen);
            } else if (actionName == ActionAdsName.FULL && statusResult == StatusAdsResult.LOADED) {
                this.logAdStatusEvent(context, "_force_ads", "_succeed", screen);
            } else if (actionName == ActionAdsName.FULL && statusResult == StatusAdsResult.LOAD_FAIL) {
                this.logAdStatusEvent(context, "_force_ads", "_fail", screen);
            } else if (statusResult == StatusAdsResult.LOADED) {
                this.logAdStatusEvent(context, actionName.getValue(), "_succeed", screen);
            } else if (statusResult == StatusAdsResult.LOAD_FAIL) {
                this.logAdStatusEvent(context, actionName.getValue(), "_fail", screen);
            }
        } catch (Exception exception) {
            Throwable throwable = ((Throwable) exception);
            throwable.printStackTrace();
        }
    }

    public final void logAdStatusEvent(@Nullable Context context, @NotNull String actionName, @NotNull String statusResult, @NotNull String screen) {
        Intrinsics.checkNotNullParameter(actionName, "actionName");
        Intrinsics.checkNotNullParameter(statusResult, "statusResult");
        Intrinsics.checkNotNullParameter(screen, "screen");
        try {
            Bundle bundle = new Bundle();
            // There is no fallback context here: with a null context the bundle is still built,
            // but no event is sent.
            FirebaseAnalytics firebaseAnalytics = context != null 
                    ? FirebaseAnalytics.getInstance(context) : null;
            // The NetworkHelper result is only recorded as "_yes" or "_no"; it never stops the
            // event.
            boolean is_internet = NetworkHelper.isAdsEnabled(context);
            bundle.putString("status_internet", is_internet ? "_yes" : "_no");
            bundle.putString("action_name", actionName);
            // A char plus a String concatenates, so screen "home" is logged as "_home", and an
            // empty screen gives "_".
            bundle.putString("status_Ad_position", '_' + screen);
            bundle.putString("status_result", statusResult);
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(TrackingEventName.AD_STATUS.getValue(), bundle);
            }
        } catch (Exception exception) {
            Throwable throwable = ((Throwable) exception);
            throwable.printStackTrace();
        }
    }

    public final void logAdImpression(@Nullable Context context, @NotNull String platform, @NotNull String adUnitName, @NotNull String adFormat, @NotNull String adSource, double value) {
        Intrinsics.checkNotNullParameter(platform, "platform");
        Intrinsics.checkNotNullParameter(adUnitName, "adUnitName");
        Intrinsics.checkNotNullParameter(adFormat, "adFormat");
        Intrinsics.checkNotNullParameter(adSource, "adSource");
        try {
            // With a null context nothing is logged, and any exception is dropped without
            // printing.
            FirebaseAnalytics firebaseAnalytics = context != null 
                    ? FirebaseAnalytics.getInstance(context) : null;
            Bundle bundle = new Bundle();
            bundle.putString("ad_platform", platform);
            bundle.putString("ad_unit_name", adUnitName);
            bundle.putString("ad_format", adFormat);
            bundle.putString("ad_source", adSource);
            bundle.putDouble("value", value);
            // Currency is fixed to USD whatever the source reported, and the value is logged as
            // given.
            bundle.putString("currency", "USD");
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("ad_impression", bundle);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Builds one Adjust event per call with the given token, but may send nothing if the amount
     * only adds to the USD total.
     */
    public final void trackAdjustRevenue(double revenue, @NotNull String currencyCode, @NotNull String token) {
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        Intrinsics.checkNotNullParameter(token, "token");
        AdjustEvent adjustEvent = new AdjustEvent(token);
        // Both sides are lowercased with Locale.ROOT, so the match ignores case and device
        // language; "Usd" and "usd" take the USD branch, while the event keeps the caller's
        // spelling.
        String lowerCurrency = currencyCode.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCurrency, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String lowerUsd = "USD".toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerUsd, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // USD revenue is accumulated and only sent once it exceeds the configured threshold.
        if (Intrinsics.areEqual(lowerCurrency, lowerUsd)) {
            ConfigAds.Companion companion = ConfigAds.Companion;
            ConfigAds configAds = companion.getInstance();
            // The running total is a float, so each double amount is narrowed before it is added.
            configAds.setTotalRevenue(configAds.getTotalRevenue() + (float) revenue);
            double totalRev = companion.getInstance().getTotalRevenue();
            Object minRate = companion.getInstance().getConfigValues().get("total_rev_push_event");
            // Only a Double in the config map counts; a missing key or a value of another type,
            // such as an Integer, falls back to 0.01.
            Double threshold = (Double) (minRate instanceof Double ? minRate : null);
            // The test is strict. With threshold 0.05 and three calls of 0.02, the totals are
            // 0.02, 0.04 and about 0.06, so only the third call sends an event, and it carries the
            // whole total rather than the last 0.02.
            if (totalRev > (threshold != null ? threshold.doubleValue() : 0.01)) {
                adjustEvent.setRevenue(totalRev, currencyCode);
                Adjust.trackEvent(adjustEvent);
                // The total resets only after a send, so amounts below the threshold carry over to
                // later calls.
                companion.getInstance().setTotalRevenue(0.0F);
            }
        } else {
            // Other currencies skip accumulation and are sent on every call at the caller's
            // amount.
            adjustEvent.setRevenue(revenue, currencyCode);
            Adjust.trackEvent(adjustEvent);
        }
    }

    public final void trackAdjustRevenueMicros(long microsValue, @NotNull String currencyCode, @NotNull String token) {
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        Intrinsics.checkNotNullParameter(token, "token");
        AdjustEvent adjustEvent = new AdjustEvent(token);
        // Micros are millionths of a unit, so 250000 becomes 0.25; the float division happens
        // before either branch uses the value.
        float revenue = (float) microsValue / (float) 1000000;
        String lowerCurrency = currencyCode.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCurrency, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String lowerUsd = "USD".toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerUsd, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // USD revenue is accumulated and only sent once it exceeds the configured threshold.
        if (Intrinsics.areEqual(lowerCurrency, lowerUsd)) {
            ConfigAds.Companion companion = ConfigAds.Companion;
            ConfigAds configAds = companion.getInstance();
            // This adds to the same ConfigAds total as trackAdjustRevenue, so micros and double
            // amounts count toward one threshold.
            configAds.setTotalRevenue(configAds.getTotalRevenue() + revenue);
            double totalRev = companion.getInstance().getTotalRevenue();
            Object minRate = companion.getInstance().getConfigValues().get("total_rev_push_event");
            Double threshold = (Double) (minRate instanceof Double ? minRate : null);
            // Same strict threshold rule as trackAdjustRevenue, with 0.01 when the config value is
            // not a Double.
            if (totalRev > (threshold != null ? threshold.doubleValue() : 0.01)) {
                adjustEvent.setRevenue(totalRev, currencyCode);
                Adjust.trackEvent(adjustEvent);
                companion.getInstance().setTotalRevenue(0.0F);
            }
        } else {
            adjustEvent.setRevenue((double) revenue, currencyCode);
            Adjust.trackEvent(adjustEvent);
        }
    }

    public final void logAdTrackWithNumericId(@Nullable Context context, @NotNull ActionAdsName actionName, @NotNull StatusAdsResult statusResult, @NotNull String screen, @NotNull ActionWithAds actionWithAds, @Nullable String adsName, long adsCustomId, @Nullable String type) {
        Intrinsics.checkNotNullParameter(actionName, "actionName");
        Intrinsics.checkNotNullParameter(statusResult, "statusResult");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(actionWithAds, "actionWithAds");
        // String.valueOf gives the long id's decimal text before the shared path, so -1 becomes
        // "-1".
        this.logAdTrack(context, actionName, statusResult, screen, actionWithAds, adsName, String.valueOf(adsCustomId), type);
    }

    public final void logAdTrackSimple(@Nullable Context context, @NotNull ActionAdsName actionName, @NotNull StatusAdsResult statusResult, @NotNull String screen, @NotNull ActionWithAds actionWithAds, @Nullable String adsName, @Nullable String type) {
        Intrinsics.checkNotNullParameter(actionName, "actionName");
        Intrinsics.checkNotNullParameter(statusResult, "statusResult");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(actionWithAds, "actionWithAds");
        // Uses the literal id "0" for calls that have none.
        this.logAdTrack(context, actionName, statusResult, screen, actionWithAds, adsName, "0", type);
    }

    public final void logAdTrack(@Nullable Context context, @NotNull ActionAdsName actionName, @NotNull StatusAdsResult statusResult, @NotNull String screen, @NotNull ActionWithAds actionWithAds, @Nullable String adsName, @NotNull String adsCustomId, @Nullable String type) {
        Intrinsics.checkNotNullParameter(actionName, "actionName");
        Intrinsics.checkNotNullParameter(statusResult, "statusResult");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(actionWithAds, "actionWithAds");
        Intrinsics.checkNotNullParameter(adsCustomId, "adsCustomId");
        try {
            Bundle bundle = new Bundle();
            // A null context falls back to the MyAdsApp context, so unlike logAdStatusEvent this
            // path still logs.
            FirebaseAnalytics firebaseAnalytics = 
                    FirebaseAnalytics.getInstance(context != null ? context 
                    : MyAdsApp.Companion.context());
            Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "context ?: context()).le…alytics.getInstance(it) }");
            // NetworkHelper gets the raw context, which may be null, not the fallback.
            boolean is_internet = NetworkHelper.isAdsEnabled(context);
            bundle.putString("status_internet", is_internet ? "_yes" : "_no");
            bundle.putString("action_name", actionName.getValue());
            bundle.putString("status_Ad_position", '_' + screen);
            bundle.putString("status_result", statusResult.getValue());
            // The from value is read from the shared ConfigAds instance at call time, not passed
            // in.
            bundle.putString("from", ConfigAds.Companion.getInstance().getFrom());
            bundle.putString("action_ads", actionWithAds.getValue());
            // A null ads name is logged as "unknown".
            if (adsName == null) {
                adsName = "unknown";
            }
            bundle.putString("ads_name", (String) adsName);
            bundle.putString("ads_custom_id", String.valueOf(adsCustomId));
            // A null type goes through String.valueOf(Object) and is logged as the text "null",
            // not "unknown".
            bundle.putString("script_name", String.valueOf(type));
            firebaseAnalytics.logEvent(TrackingEventName.AD_TRACK.getValue(), bundle);
        } catch (Exception exception) {
            Throwable throwable = ((Throwable) exception);
            throwable.printStackTrace();
        }
    }

    /**
     * Logs any TrackingEventName with caller-supplied string pairs; with no pairs, only
     * status_internet is sent.
     */
    public final void logTrackingEvent(@Nullable Context context, @NotNull TrackingEventName eventName, @NotNull KeyValuePair<String, String>... param) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(param, "param");
        try {
            Bundle bundle = new Bundle();
            FirebaseAnalytics firebaseAnalytics = 
                    FirebaseAnalytics.getInstance(context != null ? context 
                    : MyAdsApp.Companion.context());
            Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "context ?: context()).le…alytics.getInstance(it) }");
            boolean is_internet = NetworkHelper.isAdsEnabled(context);
            // This is written before the pairs, so a pair keyed status_internet replaces it, and
            // among the pairs a later duplicate key wins.
            bundle.putString("status_internet", is_internet ? "_yes" : "_no");
            for (KeyValuePair<String, String> pair : param) {
                String key = pair.getKey();
                String value = pair.getValue();
                // Null values become "unknown"; keys are put as given.
                if (value == null) {
                    value = "unknown";
                }
                bundle.putString(key, value);
            }

            firebaseAnalytics.logEvent(eventName.getValue(), bundle);
            new StringBuilder().append("trackingAllApp: ").append(bundle);
        } catch (Exception exception) {
            Throwable throwable = ((Throwable) exception);
            throwable.printStackTrace();
        }
    }

    /**
     * Logs a paid impression to Firebase, then feeds the same amount into Adjust revenue.
     */
    public final void logPaidAdImpression(@Nullable Context context, @NotNull AdsPlatformName adsPlatformName, double value, @Nullable String currency, @Nullable String adUnitName, @Nullable String adSource, @NotNull AdsPlatformFormatName adsPlatformFormatName) {
        Intrinsics.checkNotNullParameter(adsPlatformName, "adsPlatformName");
        Intrinsics.checkNotNullParameter(adsPlatformFormatName, "adsPlatformFormatName");
        try {
            FirebaseAnalytics firebaseAnalytics = 
                    FirebaseAnalytics.getInstance(context != null ? context 
                    : MyAdsApp.Companion.context());
            Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "context ?: context()).le…alytics.getInstance(it) }");
            Bundle bundle = new Bundle();
            bundle.putString("ad_platform", adsPlatformName.getValue());
            // A null currency is logged as USD here and passed as USD below, so it joins the
            // accumulated USD total.
            bundle.putString("currency", currency == null ? "USD" : currency);
            bundle.putDouble("value", value);
            // A null unit name or source is stored as a null entry, not replaced.
            bundle.putString("ad_unit_name", adUnitName);
            bundle.putString("ad_source", adSource);
            bundle.putString("ad_format", adsPlatformFormatName.getValue());
            firebaseAnalytics.logEvent("paid_ad_impression_6", bundle);
        } catch (Exception exception) {
        }

        // This sits outside the try, so it runs even if the Firebase part threw, and anything it
        // throws reaches the caller; mask 4 with a null token selects the default Adjust token.
        trackAdjustRevenueWithDefaults(this, value, currency == null ? "USD" : currency, null, 4, null);
    }

    /**
     * Works like logTrackingEvent but always logs under FLOW_START, with the same null-value and
     * fallback-context rules.
     */
    public final void logFlowStart(@Nullable Context context, @NotNull KeyValuePair<String, String>... param) {
        Intrinsics.checkNotNullParameter(param, "param");
        try {
            FirebaseAnalytics firebaseAnalytics = 
                    FirebaseAnalytics.getInstance(context != null ? context 
                    : MyAdsApp.Companion.context());
            Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "context ?: context()).le…alytics.getInstance(it) }");
            Bundle bundle = new Bundle();
            for (KeyValuePair<String, String> pair : param) {
                String key = pair.getKey();
                String value = pair.getValue();
                if (value == null) {
                    value = "unknown";
                }
                bundle.putString(key, value);
            }

            // Written after the pairs, so the computed status_internet overrides any pair with
            // that key, the reverse of logTrackingEvent.
            bundle.putString("status_internet",
                    NetworkHelper.isAdsEnabled(context) ? "_yes" : "_no");
            firebaseAnalytics.logEvent(TrackingEventName.FLOW_START.getValue(), bundle);
            new StringBuilder().append("trackingFlowApp: ").append(bundle);
        } catch (Exception exception) {
            Throwable throwable = ((Throwable) exception);
            throwable.printStackTrace();
        }
    }
}
