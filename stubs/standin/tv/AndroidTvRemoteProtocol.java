// Stand-in TV (test/run tool, not part of the app): place for the Android TV remote protocol (TLS; remote on the
// remote port, 6466 by default, pairing on the next port). For now it accepts TCP on both ports and logs each
// connection and the number of bytes it gets, then closes it. The TLS pairing (PIN) and the remote messages
// (key events) are to be added here by the Android TV protocol work.
package standin.tv;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;

final class AndroidTvRemoteProtocol {
    private final StandInTv tv;
    private final ServerSocket remote;
    private final ServerSocket pairing;

    AndroidTvRemoteProtocol(StandInTv tv, int port) throws IOException {
        this.tv = tv;
        remote = new ServerSocket(port);
        pairing = new ServerSocket(port == 0 ? 0 : port + 1);
        listen(remote, "remote");
        listen(pairing, "pairing");
    }

    int port() {
        return remote.getLocalPort();
    }

    void stop() {
        try {
            remote.close();
            pairing.close();
        } catch (IOException ignored) {
        }
    }

    private void listen(ServerSocket server, String name) {
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept(); InputStream in = socket.getInputStream()) {
                    tv.log("ANDROIDTV " + name + " connection (TLS protocol not spoken yet)");
                    socket.setSoTimeout(2000);
                    long total = 0;
                    byte[] buffer = new byte[4096];
                    try {
                        for (int n; (n = in.read(buffer)) > 0; ) total += n;
                    } catch (IOException timeout) {
                        // nothing more came
                    }
                    tv.log("ANDROIDTV " + name + " got " + total + " bytes, closed");
                } catch (IOException e) {
                    if (server.isClosed()) return;
                }
            }
        }, "stand-in-androidtv-" + name);
        t.setDaemon(true);
        t.start();
    }
}
