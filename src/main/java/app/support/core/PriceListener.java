package app.support.core;

/** The price callback (sdk.core.common.PriceCallback) under the name this screen imports. */
public interface PriceListener extends sdk.core.common.PriceCallback {
}
