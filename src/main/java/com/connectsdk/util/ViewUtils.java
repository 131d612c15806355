/*
 * Vibrates for the given number of milliseconds when the system returns a vibrator service, and
 * does nothing otherwise.
 */
package com.connectsdk.util;

import android.content.Context;
import android.os.Vibrator;

/** Short vibration for a key press. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void provideHapticFeedback(Context context, int milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.vibrate(milliseconds);
    }
}
