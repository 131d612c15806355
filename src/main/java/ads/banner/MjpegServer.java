/*
 * Binds a server socket on the given port and accepts connections on a daemon thread, giving each
 * connection a thread of its own. accept reads the request header lines up to the blank line and
 * wraps the socket in an MjpegStream. It then adds the stream to the application's registry,
 * reports the new client count and enqueues a first item on the stream. dispose closes the server
 * socket, which ends the accept loop, and closes every registered stream.
 */
package ads.banner;

import com.gardelia.to.smart.tv.MyApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The HTTP server of the screen mirror: every GET (a browser, or the TV at /stream.mjpeg) becomes an
 * MjpegStream in the registry, which FrameProcessor then feeds.
 */
public class MjpegServer implements Disposable, Runnable {
    public final ServerSocket serverSocket;

    public MjpegServer(int port) throws IOException {
        serverSocket = new ServerSocket();
        try {
            // Reuse lets the port be bound again right after an earlier server on it was closed.
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(port));
        } catch (IOException | RuntimeException e) {
            // Closing the socket when the bind fails keeps it from leaking before the exception is
            // rethrown.
            serverSocket.close();
            throw e;
        }
        Thread thread = new Thread(this, "mjpeg_server");
        // As a daemon, the accept thread does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    @Override
    public void run() {
        // Once dispose closes the socket, accept throws; the loop then sees isClosed and ends.
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                new Thread(() -> accept(socket), "mjpeg_client").start();
            } catch (IOException e) {
                // closed by dispose
            }
        }
    }

    public void accept(Socket socket) {
        try {
            // Reads the request head; the path is not checked.
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF8"));
            String line;
            // Reading stops at the blank line or at end of stream, so a client that closes early
            // still gets a registered stream.
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
            }
            MjpegStream stream = new MjpegStream(socket);
            MyApplication.getStreamRegistry().getStreams().add(stream);
            MyApplication.getStreamListener().onClientCountChanged(MyApplication.getStreamRegistry().getStreams().size());
            stream.enqueue(1, null, false);
        } catch (IOException e) {
            // A read failure closes the socket, and nothing is added to the registry.
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void dispose() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (MjpegStream stream : MyApplication.getStreamRegistry().getStreams()) {
            stream.close();
        }
    }

    @Override
    public boolean isDisposed() {
        // Disposed simply means the server socket is closed.
        return serverSocket.isClosed();
    }
}
