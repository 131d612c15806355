package app.shared.common;

/** The billing handler (sdk.core.common.BillingListener) under the name this screen imports. */
public interface BillingHandler extends sdk.core.common.BillingListener {
}
