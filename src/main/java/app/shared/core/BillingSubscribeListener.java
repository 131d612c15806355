package app.shared.core;

/** The purchase-flow callback (sdk.core.common.PurchaseCallback) under the name this screen imports. */
public interface BillingSubscribeListener extends sdk.core.common.PurchaseCallback {
}
