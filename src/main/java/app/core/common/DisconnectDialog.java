package app.core.common;

import android.app.Activity;

/** ads.banner.DeviceDialog under the name the mirroring screen uses, with its listener name. */
public class DisconnectDialog extends ads.banner.DeviceDialog {
    public interface Listener extends ads.banner.DeviceDialog.OnActionListener {
    }

    public DisconnectDialog(Activity activity, String deviceName) {
        super(activity, deviceName);
    }
}
