package app.support.core;

/** The purchase-flow callback (sdk.core.common.PurchaseCallback) under the name this screen imports. */
public interface PurchaseListener extends sdk.core.common.PurchaseCallback {
}
