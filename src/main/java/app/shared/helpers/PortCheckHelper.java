package app.shared.helpers;

/** Callback of PortChecker.checkPort, run on the main thread. */
public final class PortCheckHelper {
    private PortCheckHelper() {
    }

    public interface PortCheckCallback {
        void onSuccess();

        void onFailure(String reason);
    }
}
