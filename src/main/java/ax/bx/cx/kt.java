package ax.bx.cx;

/** Preference key of the subscription plan the user bought (AppConstants.KEY_PRODUCT_ID_SUB). */
public final class kt {
    public static final String q = app.shared.common.AppConstants.KEY_PRODUCT_ID_SUB;
}
