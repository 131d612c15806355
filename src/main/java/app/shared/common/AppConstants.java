package app.shared.common;

/** Preference key of the subscription plan the user bought. */
public final class AppConstants {
    public static final String KEY_PRODUCT_ID_SUB = "key_product_id_sub";
}
