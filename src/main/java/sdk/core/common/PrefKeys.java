package sdk.core.common;

/** Preference keys of the premium state (stored in AppSharePre). */
public final class PrefKeys {
    public static final String IS_PREMIUM = "is_premium";
}
