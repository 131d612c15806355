// Stand-in TV (test/run tool, not part of the app): a tiny HTTP/1.1 server (one request per connection). Every
// request is logged as "METHOD /path?query body", then offered to the kind's protocol handlers; one not taken by
// any of them gets 200 with an empty body (plain HTTP, e.g. DLNA posts).
package standin.tv;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class HttpServer {

    /** One protocol spoken over HTTP; returns true when it answered the request. */
    interface Handler {
        boolean handle(Request request) throws IOException;
    }

    static final class Request {
        String method;
        String path;
        String query = "";
        final Map<String, String> headers = new HashMap<>();
        String body = "";
        InputStream in;
        OutputStream out;

        String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** A decoded query parameter, or null. */
        String param(String name) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                if (key.equals(name)) {
                    try {
                        return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                        return pair.substring(eq + 1);
                    }
                }
            }
            return null;
        }

        void respond(int code, String contentType, String body, String... extraHeaders) throws IOException {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            StringBuilder head = new StringBuilder("HTTP/1.1 " + code + " " + (code < 300 ? "OK" : code == 401 ? "Unauthorized"
                    : code == 403 ? "Forbidden" : code == 404 ? "Not Found" : "Error") + "\r\n");
            head.append("Content-Type: ").append(contentType).append("\r\nContent-Length: ").append(bytes.length)
                    .append("\r\nConnection: close\r\n");
            for (String h : extraHeaders) head.append(h).append("\r\n");
            head.append("\r\n");
            out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
            out.write(bytes);
            out.flush();
        }
    }

    private final StandInTv tv;
    private final ServerSocket server;
    private final java.util.Set<Socket> open = java.util.concurrent.ConcurrentHashMap.newKeySet();

    HttpServer(StandInTv tv, int port) throws IOException {
        this.tv = tv;
        server = new ServerSocket(port);
        Thread accept = new Thread(this::acceptLoop, "stand-in-http");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
            // a TV switched off drops its open connections too (e.g. the remote websocket)
            for (Socket socket : open) socket.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                open.add(socket);
                Thread t = new Thread(() -> serve(socket), "stand-in-http-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            Request request = new Request();
            request.in = new BufferedInputStream(s.getInputStream());
            request.out = s.getOutputStream();
            String line = readLine(request.in);
            if (line == null || line.isEmpty()) return;
            String[] parts = line.split(" ");
            request.method = parts[0];
            String target = parts.length > 1 ? parts[1] : "/";
            int q = target.indexOf('?');
            request.path = q < 0 ? target : target.substring(0, q);
            if (q >= 0) request.query = target.substring(q + 1);
            for (String h; (h = readLine(request.in)) != null && !h.isEmpty(); ) {
                int colon = h.indexOf(':');
                if (colon > 0) request.headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
            }
            String length = request.header("content-length");
            if (length != null) {
                byte[] body = new byte[Integer.parseInt(length)];
                int read = 0;
                while (read < body.length) {
                    int n = request.in.read(body, read, body.length - read);
                    if (n < 0) break;
                    read += n;
                }
                request.body = new String(body, 0, read, StandardCharsets.UTF_8);
            }
            tv.log(request.method + " " + target + (request.body.isEmpty() ? "" : " " + request.body.replaceAll("\\s+", " ").trim()));
            if (request.path.equals("/description.xml")) {
                request.respond(200, "text/xml; charset=utf-8", tv.description());
                return;
            }
            for (Handler handler : tv.handlers()) {
                if (handler.handle(request)) return;
            }
            request.respond(200, "text/plain", "");
        } catch (IOException e) {
            // the client went away; nothing to answer
        } finally {
            open.remove(socket);
        }
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') line.write(c);
        }
        if (c == -1 && line.size() == 0) return null;
        return line.toString("ISO-8859-1");
    }
}
