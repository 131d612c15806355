package app.shared.core;

/** The premium flag (ads.banner.PremiumManager) under the name PurchaseSaleNonePayActivity imports. */
public class PremiumState extends ads.banner.PremiumManager {
    private static final PremiumState instance = new PremiumState();

    public static PremiumState getInstance() {
        return instance;
    }
}
