package app.common.core;

/** The full-screen ad callback (sdk.core.common.AdsCallback) under the name this screen imports. */
public interface AdsShowCallback extends sdk.core.common.AdsCallback {
}
