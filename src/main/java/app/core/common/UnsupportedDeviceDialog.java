package app.core.common;

import android.content.Context;

/** The unsupported-TV dialog (ads.banner.UnsupportedDeviceDialog) under the name the Samsung remote uses. */
public class UnsupportedDeviceDialog extends ads.banner.UnsupportedDeviceDialog {
    public UnsupportedDeviceDialog(Context context) {
        super(context);
    }
}
