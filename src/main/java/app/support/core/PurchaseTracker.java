package app.support.core;

import ads.banner.AppStatus;

/** Records a completed remove-ads purchase, so the ads SDK stops showing ads (AppStatus). */
public final class PurchaseTracker {
    private static final PurchaseTracker instance = new PurchaseTracker();

    public static PurchaseTracker getInstance() {
        return instance;
    }

    public void onPurchased() {
        AppStatus.instance.setRemoveAdsPurchased(true);
    }
}
