package app.shared.common;

/** The price callback (sdk.core.common.PriceCallback) under the name this screen imports. */
public interface PriceCallback extends sdk.core.common.PriceCallback {
}
