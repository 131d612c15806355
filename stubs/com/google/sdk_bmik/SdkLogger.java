// Stand-in for the bmik vendor ads SDK (com.google.sdk_bmik): writes the SDK's log lines to logcat.
package com.google.sdk_bmik;

import android.util.Log;

public final class SdkLogger {
    private static final String TAG = "SdkLogger";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
