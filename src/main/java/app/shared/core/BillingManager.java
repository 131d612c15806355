package app.shared.core;

/** The app's billing calls (sdk.core.common.BillingHelper, over BillingHelper2) under the name this screen imports. */
public class BillingManager extends sdk.core.common.BillingHelper {
    private static final BillingManager instance = new BillingManager();

    public static final Companion Companion = new Companion();

    public static class Companion {
        public BillingManager getInstance() {
            return instance;
        }
    }

    public static BillingManager getInstance() {
        return instance;
    }
}
