package ads.banner;

import android.content.Context;

import com.connectsdk.util.ViewUtils;

/** The key-press vibration (ViewUtils.provideHapticFeedback) under the name the Roku remote uses. */
public final class AdUtils {
    private AdUtils() {
    }

    public static void vibrate(Context context, int milliseconds) {
        ViewUtils.provideHapticFeedback(context, milliseconds);
    }
}
