package app.shared.common;

/** The purchase-flow callback (sdk.core.common.PurchaseCallback) under the name this screen imports. */
public interface PurchaseCallback extends sdk.core.common.PurchaseCallback {
}
