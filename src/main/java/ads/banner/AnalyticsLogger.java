/*
 * Builds the bundle for each analytics event and hands it to log, the single path to
 * FirebaseAnalytics. Simple events send an empty bundle. Device, media-player and pairing events
 * fill fixed keys (action_name, name_device, service, type). Screen events go to AnalyticsLogger2
 * instead.
 */
package ads.banner;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's analytics events, sent to Firebase Analytics. A failed call is only printed, so it
 * never reaches the caller.
 */
public abstract class AnalyticsLogger {

    /**
     * logClick and logSimpleEvent are this same call under other names; for example, logClick(ctx,
     * "x") logs event x with no parameters.
     */
    public static void logEvent(Context context, String eventName) {
        log(context, eventName, new Bundle());
    }

    public static void logClick(Context context, String eventName) {
        logEvent(context, eventName);
    }

    public static void logSimpleEvent(Context context, String eventName) {
        logEvent(context, eventName);
    }

    /**
     * Screen events skip log entirely, so they follow AnalyticsLogger2's handling rather than this
     * class's exception catch.
     */
    public static void logScreenEvent(Context context, String screenName) {
        AnalyticsLogger2.logScreenActive(context, screenName);
    }

    public static void logDeviceEvent(Context context, String eventName, String actionName, String deviceName, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("action_name", actionName);
        bundle.putString("name_device", deviceName);
        // A null argument is stored as a null value under its key, so the bundle always carries
        // all three keys.
        bundle.putString("type", type);
        log(context, eventName, bundle);
    }

    public static void logMediaPlayerEvent(Context context, String eventName, String deviceName, String serviceNames, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("name_device", deviceName);
        bundle.putString("service", serviceNames);
        bundle.putString("type", type);
        log(context, eventName, bundle);
    }

    public static void logPairingRequired(Context context, String eventName, String deviceName, String serviceNames) {
        Bundle bundle = new Bundle();
        bundle.putString("name_device", deviceName);
        bundle.putString("service", serviceNames);
        log(context, eventName, bundle);
    }

    /**
     * Package-private so the builders above share one Firebase entry point; the Firebase instance
     * is looked up on every call rather than kept.
     */
    static void log(Context context, String eventName, Bundle bundle) {
        try {
            FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
