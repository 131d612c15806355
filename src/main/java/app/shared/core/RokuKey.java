package app.shared.core;

/** The two Roku keys the channel-install guide presses, under the name it imports; values are ads.banner.RokuKey's. */
public enum RokuKey {
    SELECT(ads.banner.RokuKey.SELECT),
    BACKSPACE(ads.banner.RokuKey.BACKSPACE);

    private final ads.banner.RokuKey key;

    RokuKey(ads.banner.RokuKey key) {
        this.key = key;
    }

    public String getValue() {
        return key.getValue();
    }
}
