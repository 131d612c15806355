package app.core.common;

import ads.banner.DeviceNames;

import com.connectsdk.device.ConnectableDevice;

/** Device kind helpers for the Samsung remote and the mirroring screen. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getDeviceType(ConnectableDevice device) {
        return DeviceNames.getDeviceType(device);
    }

    /** Only a cast session (Chromecast) takes the MJPEG stream link itself. */
    public static boolean supportsStreamLink(ConnectableDevice device) {
        return DeviceNames.getDeviceName(device).equals(DeviceNames.CHROMECAST);
    }
}
