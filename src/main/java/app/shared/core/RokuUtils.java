package app.shared.core;

import android.content.Context;

import com.connectsdk.util.CommandHelper;

/** ECP base URL of the connected Roku. */
public final class RokuUtils {
    private RokuUtils() {
    }

    public static String getDeviceUrl(Context context) {
        return CommandHelper.getDeviceURL(context);
    }
}
