/*
 * Sends Firebase Analytics events about TV connection, screen mirroring, purchases, features and
 * screens. Each method gets the FirebaseAnalytics instance for the given context, fills a Bundle
 * with parameters and logs it under a grouping event name such as "connect", "purchase" or
 * "feature". Most methods first call logEvent2, so one action produces a bare event named after
 * the action plus the grouped event. Several read the current device from TVConnectController and
 * DeviceNames and fall back to a saved device name when the type is "Other". Every method catches
 * any Exception and prints its stack trace, so a logging failure never reaches the caller.
 */
package ads.banner;

import android.content.Context;
import android.os.Bundle;

import com.connectsdk.TVConnectController;
import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class AnalyticsLogger2 {

    /**
     * Logs an event with an empty bundle. Whatever string the caller passes becomes the Firebase
     * event name as it stands.
     */
    public static void logEvent2(Context context, String eventName) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the start of a connection flow and records which screen or caller started it in
     * "from".
     */
    public static void logStartEvent(Context context, String name_from_parent){
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString("action_type", "start");
            bundle.putString("from", name_from_parent);
            mFirebaseAnalytics.logEvent("connect", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logActionEvent(Context context, String name_action){
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString("action_type", "action");
            bundle.putString("action_name", name_action);

            // The raw type, even null or "Other", goes into "type_tv". Only "name_device" gets the
            // fallback below.
            String device_type = DeviceNames.getCurrentDeviceType();
            bundle.putString("type_tv", device_type);
            if (device_type == null || device_type.equals("Other")) {
                // A null device name makes contains throw, and the catch drops the whole event.
                device_type = TVConnectController.getInstance().getDeviveName();
                if (device_type.contains(" ")) {
                    // replaceAll treats the space as a regex and replaces every one, so "Living
                    // Room TV" becomes "Living_Room_TV".
                    device_type = device_type.replaceAll(" ", "_");
                }
            }
            bundle.putString("name_device", device_type);
            mFirebaseAnalytics.logEvent("connect", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logDeviceLoaded(Context context, int device_number){
        try {
            // Two events per call: for 3 devices a bare "connect_size_3", then "connect" with
            // device_number "3".
            logEvent2(context,"connect_size_" + device_number);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString("action_type", "action");
            bundle.putString("action_name", "device_loaded");
            bundle.putString("device_number",  device_number + "");
            mFirebaseAnalytics.logEvent("connect", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logScreenMirror(Context context, String event_type, String event_status, String event_devive_name){
        try {
            // The status string doubles as a bare event name and as the action_name of the
            // "screen_mirror" event.
            logEvent2(context,event_status);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString("action_type", event_type);
            bundle.putString("action_name", event_status);
            bundle.putString("connect_type", event_devive_name);
            mFirebaseAnalytics.logEvent("screen_mirror", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logPackageSelection(Context context, String package_name, String name_from){
        try {
            logEvent2(context,"action_" + package_name);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString("action_type", "action");
            bundle.putString("action_name", "package_selection");
            bundle.putString("package_name", package_name);
            bundle.putString("name_from", name_from);
            // For a device type of "Other", the name saved on the controller is sent instead of
            // the type.
            String type = DeviceNames.getDeviceType(TVConnectController.getInstance().getConnectableDevice());
            if (type.equals("Other")) {
                bundle.putString("device_name", TVConnectController.getInstance().nameDeviceSave);
            }else {
                bundle.putString("device_name", type);
            }

            mFirebaseAnalytics.logEvent("purchase", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logPurchaseScreen(Context context, String name_from, String name_purchase_screen){
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString("action_type", "action");
            bundle.putString("from", name_from);
            bundle.putString("purchase_screen", name_purchase_screen);
            String type = DeviceNames.getDeviceType(TVConnectController.getInstance().getConnectableDevice());
            if (type.equals("Other")) {
                bundle.putString("device_name", TVConnectController.getInstance().nameDeviceSave);
            }else {
                bundle.putString("device_name", type);
            }
            mFirebaseAnalytics.logEvent("purchase", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logPurchaseResult(Context context, String name_purchase_status, String name_package, String order_id, String name_from){
        try {
            logEvent2(context,"purchase_" + name_package);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString("action_type", "action");
            bundle.putString("action_name", "purchase_result");
            bundle.putString("purchase_status", name_purchase_status);
            bundle.putString("package_name", name_package);
            bundle.putString("oder_id", order_id);
            bundle.putString("name_from", name_from);
            String type = DeviceNames.getDeviceType(TVConnectController.getInstance().getConnectableDevice());
            if (type.equals("Other")) {
                bundle.putString("device_name", TVConnectController.getInstance().nameDeviceSave);
            }else {
                bundle.putString("device_name", type);
            }
            mFirebaseAnalytics.logEvent("purchase", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFeature(Context context, String key, String name_feature_now, String name_tv, String name_action){
        try {
            logEvent2(context,name_action);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString("action_type", "action");
            bundle.putString("action_name", name_action);
            // The key is stored as both parameter name and value, so key "cast" adds cast=cast to
            // the event.
            bundle.putString(key, key);

            String type = DeviceNames.getDeviceType(TVConnectController.getInstance().getConnectableDevice());
            if (type.equals("Other")) {
                // Unlike the purchase methods, this one sends "not_connect" when no saved name
                // exists, so the parameter is never null or empty on this path.
                if (TVConnectController.getInstance().nameDeviceSave == null || TVConnectController.getInstance().nameDeviceSave.isEmpty()) {
                    bundle.putString("device_name", "not_connect");
                }else {
                    bundle.putString("device_name", TVConnectController.getInstance().nameDeviceSave);
                }
            }else {
                bundle.putString("device_name", type);
            }
            mFirebaseAnalytics.logEvent("feature", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logMainFunction(Context context, String name_fun){
        try {
            logEvent2(context,name_fun);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            // The screen is fixed to "main_activity". Only the function name varies between calls.
            bundle.putString("screen_name", "main_activity");
            bundle.putString("action_fun", name_fun);
            mFirebaseAnalytics.logEvent("fun_main", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logScreenActive(Context context, String screen_name){
        try {
            logEvent2(context,screen_name);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString("action_name", screen_name);
            // The boolean comes straight from NetworkHelper.isAdsEnabled for this context.
            bundle.putBoolean("status_internet", NetworkHelper.isAdsEnabled(context));
            mFirebaseAnalytics.logEvent("screen_active", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
