package shared.core.util;

/** Extra names of the sale screen's intent. */
public final class IntentExtras {
    public static final String KEY_SALE_TYPE = "key_sale_type";
}
