package ax.bx.cx;

/** The price callback (sdk.core.common.PriceCallback) under its short name, whose method is a. */
public interface ud2 extends sdk.core.common.PriceCallback {
    void a(String price, String salePrice);

    @Override
    default void onPriceLoaded(String price, String salePrice) {
        a(price, salePrice);
    }
}
