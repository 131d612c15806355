package ads.banner;

import com.connectsdk.TVConnectController;
import com.connectsdk.device.ConnectableDevice;

/**
 * The kind of a found TV, from the service it was found by (the Connect SDK service id: "Roku",
 * "webOS TV", "Samsung", "Sony", "AndroidTV", "AndroidTV2", "FireTV", "Chromecast", "DLNA", ...).
 * getDeviceName gives the service id; getDeviceType gives the kind of remote it takes, "Other"
 * for a TV this app has no remote for (and for no TV).
 */
public final class DeviceNames {
    public static final String ROKU = "Roku";
    public static final String SONY = "Sony";
    public static final String SAMSUNG = "Samsung";
    public static final String LG = "webOS TV";
    public static final String FIRE_TV = "FireTV";
    public static final String CHROMECAST = "Chromecast";
    public static final String DLNA = "DLNA";
    /** Android TV (either remote protocol version): the kind that gets the UniMoteClient link. */
    public static final String DEFAULT_TYPE = "AndroidTV";
    public static final String ANDROID_TV_2 = "AndroidTV2";
    public static final String OTHER = "Other";

    private DeviceNames() {
    }

    public static String getDeviceName(ConnectableDevice device) {
        if (device == null || device.getServiceId() == null) return "";
        return device.getServiceId();
    }

    public static String getDeviceType(ConnectableDevice device) {
        String name = getDeviceName(device);
        switch (name) {
            case ROKU:
            case SONY:
            case SAMSUNG:
            case LG:
            case FIRE_TV:
            case DEFAULT_TYPE:
                return name;
            case ANDROID_TV_2:
                return DEFAULT_TYPE;
            default:
                return OTHER;
        }
    }

    public static String getCurrentDeviceType() {
        return getDeviceType(TVConnectController.getInstance().getConnectableDevice());
    }

    /** The connected TV was found by its Android TV remote service. */
    public static boolean hasAndroidTv() {
        return getCurrentDeviceType().equals(DEFAULT_TYPE);
    }

    /** The connected Android TV speaks remote protocol v2 (protobuf), found as "AndroidTV2". */
    public static boolean isAndroidTv2() {
        return getDeviceName(TVConnectController.getInstance().getConnectableDevice()).equals(ANDROID_TV_2);
    }

    /** The stored TV has lost its connection. */
    public static boolean needsReconnect() {
        ConnectableDevice device = TVConnectController.getInstance().getConnectableDevice();
        return device == null || !device.isConnected();
    }

    /** A TV this app has no remote for is offered another remote app. */
    public static boolean isMoreAppEligible(ConnectableDevice device) {
        return getDeviceType(device).equals(OTHER);
    }

    /** Samsung's remote answers on 8002 (wss) or 8001 (ws); those ports are probed before connecting. */
    public static boolean requiresPortCheck(ConnectableDevice device) {
        return getDeviceType(device).equals(SAMSUNG);
    }

    /** DLNA renderers fetch plain HTTP only, so online photos are downloaded and served from the phone. */
    public static boolean requiresDownload(ConnectableDevice device) {
        return getDeviceName(device).equals(DLNA);
    }

    public static boolean supportsDownload(ConnectableDevice device) {
        return requiresDownload(device);
    }
}
