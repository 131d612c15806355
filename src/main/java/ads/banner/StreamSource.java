/*
 * Wraps one TLS socket and exposes its streams and the certificates of both ends, named by role
 * rather than as local or peer. isServer decides the mapping. As server, the local certificate is
 * the server's and the peer's is the client's; as client, the reverse holds.
 */
package ads.banner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.cert.Certificate;

import javax.net.ssl.SSLSocket;

/** The TLS socket a pairing runs on, with its streams and both sides' certificates. */
public class StreamSource {
    private final SSLSocket socket;
    private final boolean isServer;

    private StreamSource(SSLSocket socket, boolean isServer) {
        this.socket = socket;
        this.isServer = isServer;
    }

    public static StreamSource fromSocket(SSLSocket socket, boolean isServer) {
        return new StreamSource(socket, isServer);
    }

    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    public Certificate getServerCertificate() throws IOException {
        // Index 0 is the end-entity certificate of the chain. getPeerCertificates throws an
        // IOException subtype if the peer sent none.
        return isServer ? socket.getSession().getLocalCertificates()[0] : socket.getSession().getPeerCertificates()[0];
    }

    public Certificate getClientCertificate() throws IOException {
        return isServer ? socket.getSession().getPeerCertificates()[0] : socket.getSession().getLocalCertificates()[0];
    }

    /**
     * Closing the socket also closes both of its streams; an error on close is ignored.
     */
    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
