package app.shared.core;

/** The price callback (sdk.core.common.PriceCallback) under the name this screen imports. */
public interface PriceSubscribeListener extends sdk.core.common.PriceCallback {
}
