package core.shared.util;

/** An action posted on the EventBus, named by its message ("dismiss_ads", "MESSAGE_ACTION_STREAMING_STOP"). */
public class ActionEvent {
    public final String message;

    public ActionEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
