package app.shared.common;

/** Preference keys kept in AppSharePre under this package's name. */
public final class PrefKeys {
    public static final String KEY_OBJECT_IDS = "key_object_ids";
}
