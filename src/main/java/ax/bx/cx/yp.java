package ax.bx.cx;

/** The full-screen ad callback (sdk.core.common.AdsCallback) under the name this screen imports. */
public interface yp extends sdk.core.common.AdsCallback {
}
