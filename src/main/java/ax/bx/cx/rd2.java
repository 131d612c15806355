package ax.bx.cx;

/** The billing handler (sdk.core.common.BillingListener) under the name this screen imports. */
public interface rd2 extends sdk.core.common.BillingListener {
}
