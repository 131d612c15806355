/*
 * Maps each remote key to the fixed IRCC string the TV is sent for it; the key is carried only as
 * that string, so any change to a string changes what the TV receives. Num0 is declared after
 * Num9, so ordinal order is not numeric order.
 */
package app.common.core;

/** Sony BRAVIA IRCC codes (base64 of the SIRCS code) of the keys the Sony remote has. */
public enum Buttons {
    Power("AAAAAQAAAAEAAAAVAw=="),
    Input("AAAAAQAAAAEAAAAlAw=="),
    Home("AAAAAQAAAAEAAABgAw=="),
    Back("AAAAAgAAAJcAAAAjAw=="),
    Options("AAAAAgAAAJcAAAA2Aw=="),
    Help("AAAAAgAAAMQAAABNAw=="),
    SyncMenu("AAAAAgAAABoAAABYAw=="),
    Audio("AAAAAQAAAAEAAAAXAw=="),
    Up("AAAAAQAAAAEAAAB0Aw=="),
    Down("AAAAAQAAAAEAAAB1Aw=="),
    Left("AAAAAQAAAAEAAAA0Aw=="),
    Right("AAAAAQAAAAEAAAAzAw=="),
    Confirm("AAAAAQAAAAEAAABlAw=="),
    VolumeUp("AAAAAQAAAAEAAAASAw=="),
    VolumeDown("AAAAAQAAAAEAAAATAw=="),
    Mute("AAAAAQAAAAEAAAAUAw=="),
    ChannelUp("AAAAAQAAAAEAAAAQAw=="),
    ChannelDown("AAAAAQAAAAEAAAARAw=="),
    Play("AAAAAgAAAJcAAAAaAw=="),
    Pause("AAAAAgAAAJcAAAAZAw=="),
    Stop("AAAAAgAAAJcAAAAYAw=="),
    Prev("AAAAAgAAAJcAAAA8Aw=="),
    Next("AAAAAgAAAJcAAAA9Aw=="),
    Red("AAAAAgAAAJcAAAAlAw=="),
    Green("AAAAAgAAAJcAAAAmAw=="),
    Yellow("AAAAAgAAAJcAAAAnAw=="),
    Blue("AAAAAgAAAJcAAAAkAw=="),
    Dot("AAAAAgAAAJcAAAAdAw=="),
    Num1("AAAAAQAAAAEAAAAAAw=="),
    Num2("AAAAAQAAAAEAAAABAw=="),
    Num3("AAAAAQAAAAEAAAACAw=="),
    Num4("AAAAAQAAAAEAAAADAw=="),
    Num5("AAAAAQAAAAEAAAAEAw=="),
    Num6("AAAAAQAAAAEAAAAFAw=="),
    Num7("AAAAAQAAAAEAAAAGAw=="),
    Num8("AAAAAQAAAAEAAAAHAw=="),
    Num9("AAAAAQAAAAEAAAAIAw=="),
    Num0("AAAAAQAAAAEAAAAJAw==");

    private final String code;

    Buttons(String code) {
        this.code = code;
    }

    /**
     * Returns the string unchanged; SonyRemoteController.sendCommand takes such a code and places
     * it verbatim inside the IRCCCode element of its SOAP body.
     */
    public String getCode() {
        return code;
    }
}
