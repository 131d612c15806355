package ax.bx.cx;

/** The app's billing calls (sdk.core.common.BillingHelper, over BillingHelper2) under the name this screen imports. */
public class mc extends sdk.core.common.BillingHelper {
    private static final mc instance = new mc();

    public static final a_2 Companion = new a_2();

    public static class a_2 {
        public mc getInstance() {
            return instance;
        }
    }

    public static mc getInstance() {
        return instance;
    }
}
