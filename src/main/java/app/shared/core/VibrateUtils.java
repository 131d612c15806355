package app.shared.core;

import android.content.Context;

import com.connectsdk.util.ViewUtils;

/** The key-press vibration (ViewUtils.provideHapticFeedback) under the name the channel-install guide uses. */
public final class VibrateUtils {
    private VibrateUtils() {
    }

    public static void vibrate(Context context, int milliseconds) {
        ViewUtils.provideHapticFeedback(context, milliseconds);
    }
}
