package ads.banner;

/** Settings of the MJPEG mirror stream: how long one frame write may take before the client is dropped. */
public class Settings {
    public long frameTimeout = 1000L;

    public static Settings getDefault() {
        return new Settings();
    }

    public long getFrameTimeout() {
        return frameTimeout;
    }
}
