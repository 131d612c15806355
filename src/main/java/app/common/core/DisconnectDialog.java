package app.common.core;

import android.app.Activity;

/** ads.banner.DeviceDialog under the name the photo screen uses. */
public class DisconnectDialog extends ads.banner.DeviceDialog {
    public DisconnectDialog(Activity activity, String deviceName) {
        super(activity, deviceName);
    }
}
