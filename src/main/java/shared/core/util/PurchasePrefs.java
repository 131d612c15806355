package shared.core.util;

/** The premium flag (ads.banner.PremiumManager) as RemindAlarmReceiver asks it: has the user purchased. */
public class PurchasePrefs extends ads.banner.PremiumManager {
    private static final PurchasePrefs instance = new PurchasePrefs();

    public static PurchasePrefs getInstance() {
        return instance;
    }

    public boolean isPurchased() {
        return isPremium();
    }
}
