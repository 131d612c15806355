package app.shared.core;

/** Preference key telling that a sale offer is on. */
public final class Common {
    public static final String HAS_SALE = "has_sale";
}
