package ads.banner;

/** Fire TV keys as the ADB shell command that presses them (Android key codes). */
public enum FireTVKey {
    UP(19),
    DOWN(20),
    LEFT(21),
    RIGHT(22),
    OK(23),
    BACK(4),
    HOME(3),
    MENU(82),
    PLAYPAUSE(85),
    REWIND(89),
    FASTFORWARD(90);

    private final int keyCode;

    FireTVKey(int keyCode) {
        this.keyCode = keyCode;
    }

    public String getCommand() {
        return "input keyevent " + keyCode;
    }
}
