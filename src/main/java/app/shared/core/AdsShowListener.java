package app.shared.core;

/** The full-screen ad callback (sdk.core.common.AdsCallback) under the name this screen imports. */
public interface AdsShowListener extends sdk.core.common.AdsCallback {
}
