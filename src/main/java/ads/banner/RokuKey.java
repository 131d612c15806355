package ads.banner;

/** Roku ECP key names. LIT_ is the prefix for typing one character ("Lit_" + "a"). */
public enum RokuKey {
    HOME("Home"),
    BACK("Back"),
    SELECT("Select"),
    UP("Up"),
    DOWN("Down"),
    LEFT("Left"),
    RIGHT("Right"),
    PLAY("Play"),
    REV("Rev"),
    FWD("Fwd"),
    INFO("Info"),
    BACKSPACE("Backspace"),
    VOLUME_UP("VolumeUp"),
    VOLUME_DOWN("VolumeDown"),
    VOLUME_MUTE("VolumeMute"),
    LIT_("Lit_");

    private final String value;

    RokuKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getCode() {
        return value;
    }

    public String getCommand() {
        return value;
    }
}
