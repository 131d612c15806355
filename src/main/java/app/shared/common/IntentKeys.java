package app.shared.common;

/** Intent extra names. */
public final class IntentKeys {
    /** Set on the search screen's intent by the "TV found" notification. */
    public static final String EXTRA_TYPE = "extra_type";

    private IntentKeys() {
    }
}
