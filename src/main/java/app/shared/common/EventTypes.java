package app.shared.common;

/** Names of the EventBus messages (MessageEvent) about playback. */
public final class EventTypes {
    /** The web receiver's playing position; MessageEvent.getDuration() holds it in seconds. */
    public static final String DURATION = "duration";

    private EventTypes() {
    }
}
