package ax.bx.cx;

/** The purchase-flow callback (sdk.core.common.PurchaseCallback) under the name this screen imports. */
public interface td2 extends sdk.core.common.PurchaseCallback {
}
