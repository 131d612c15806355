package app.shared.core;

/** The app's own Roku channel (the receiver that CastMediaActivity sends /input/15985 to). */
public enum RokuChannel {
    MY_CHANNEL("15985");

    private final String id;

    RokuChannel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
