package app.shared.helpers;

/**
 * Named messages for {@link com.gardelia.to.smart.tv.models.MessageEvent}; the value is the text the
 * subscribers compare against ("connect" is what RemoteActivity and the others wait for).
 */
public enum MessageType {
    DEVICE_CONNECTED("connect");

    private final String value;

    MessageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
