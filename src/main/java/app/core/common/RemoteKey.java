/*
 * Maps each remote button to the key code string that RemoteClient.sendKey puts in DataOfCmd;
 * getCode gives that string.
 */
package app.core.common;

/** Samsung remote key codes, as sent in the remote websocket's DataOfCmd. */
public enum RemoteKey {
    /**
     * Several constant names differ from their codes, so the code sent must come from getCode, not
     * name().
     */
    POWER("KEY_POWER"),
    KEY_SOURCE("KEY_SOURCE"),
    KEY_MENU("KEY_MENU"),
    KEY_INFO("KEY_INFO"),
    APP_LIST("KEY_APP_LIST"),
    HOME("KEY_HOME"),
    /**
     * BACK sends KEY_RETURN.
     */
    BACK("KEY_RETURN"),
    EXIT("KEY_EXIT"),
    DPAD_UP("KEY_UP"),
    DPAD_DOWN("KEY_DOWN"),
    DPAD_LEFT("KEY_LEFT"),
    DPAD_RIGHT("KEY_RIGHT"),
    ENTER("KEY_ENTER"),
    VOLUME_UP("KEY_VOLUP"),
    VOLUME_DOWN("KEY_VOLDOWN"),
    VOLUME_MUTE("KEY_MUTE"),
    CHANNEL_UP("KEY_CHUP"),
    CHANNEL_DOWN("KEY_CHDOWN"),
    KEY_CH_LIST("KEY_CH_LIST"),
    MEDIA_RECORD("KEY_REC"),
    PROG_RED("KEY_RED"),
    PROG_GREEN("KEY_GREEN"),
    PROG_YELLOW("KEY_YELLOW"),
    /**
     * PROG_BLUE sends KEY_CYAN.
     */
    PROG_BLUE("KEY_CYAN"),
    KEYCODE_0("KEY_0"),
    KEYCODE_1("KEY_1"),
    KEYCODE_2("KEY_2"),
    KEYCODE_3("KEY_3"),
    KEYCODE_4("KEY_4"),
    KEYCODE_5("KEY_5"),
    KEYCODE_6("KEY_6"),
    KEYCODE_7("KEY_7"),
    KEYCODE_8("KEY_8"),
    /**
     * KEYCODE_0 to KEYCODE_9 send KEY_0 to KEY_9.
     */
    KEYCODE_9("KEY_9");

    private final String code;

    RemoteKey(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
