package ads.sdk.common;

/** The app's billing calls (sdk.core.common.BillingHelper, over BillingHelper2) under the name this screen imports. */
public class BillingHelper extends sdk.core.common.BillingHelper {
    private static final BillingHelper instance = new BillingHelper();

    public static BillingHelper getInstance() {
        return instance;
    }
}
