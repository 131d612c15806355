package app.support.core;

/** The billing handler (sdk.core.common.BillingListener) under the name this screen imports. */
public interface BillingListener extends sdk.core.common.BillingListener {
}
