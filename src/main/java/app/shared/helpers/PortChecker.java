package app.shared.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.InetSocketAddress;
import java.net.Socket;

/** Tells whether a TCP port of a TV takes connections (a plain connect, closed at once). */
public class PortChecker {
    private static final int TIMEOUT_MS = 3000;
    private static PortChecker instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized PortChecker getInstance(Context context) {
        if (instance == null) instance = new PortChecker();
        return instance;
    }

    /** isFallback marks the second probe (8001 after 8002); the probe itself is the same. */
    public void checkPort(final String host, final int port, final boolean isFallback,
                          final PortCheckHelper.PortCheckCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
                    mainHandler.post(callback::onSuccess);
                } catch (Exception e) {
                    final String reason = host + ":" + port + " " + e;
                    mainHandler.post(() -> callback.onFailure(reason));
                }
            }
        }, "PortChecker").start();
    }
}
