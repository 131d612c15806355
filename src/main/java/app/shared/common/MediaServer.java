/*
 * share adds paths to a static set that every server instance reads; m() binds the port and starts
 * a daemon accept thread, and each accepted socket gets its own thread running handle. handle
 * parses the request line and headers, decodes the path and calls serve, which checks the path
 * against the set and streams the whole file or the requested byte range. Every reply carries
 * Connection: close, and the socket closes after one request.
 */
package app.shared.common;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The small HTTP/1.1 server on this device that hands local files to the TV. The URL path is the
 * file's absolute path (http://<this device>:<port>/storage/.../a.jpg), and only shared files are
 * served; GET and HEAD are answered, with Range requests for seeking. m() starts it on its port,
 * n() stops it.
 */
public class MediaServer {
    /** The only paths served: those handed to the TV through share. */
    private static final Set<String> shared = ConcurrentHashMap.newKeySet();
    private final int port;
    private ServerSocket serverSocket;
    private Thread acceptThread;

    public MediaServer(int port) {
        this.port = port;
    }

    /** Lets the server hand this file out; returns the path for the URL. */
    public static String share(String path) {
        shared.add(path);
        return path;
    }

    public void m() throws IOException {
        ServerSocket server = new ServerSocket();
        // Address reuse takes effect only if set before bind; it lets a restart take the port
        // while old connections linger.
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(port));
        serverSocket = server;
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    // n() closing the socket makes accept throw, which ends this loop through the
                    // return below.
                    Socket socket = server.accept();
                    new Thread(() -> handle(socket), "media-server-client").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "media-server");
        thread.setDaemon(true);
        thread.start();
        acceptThread = thread;
    }

    public void n() {
        try {
            if (serverSocket != null) serverSocket.close();
            // The port is free for the next m() only once the accept thread has left accept().
            if (acceptThread != null) acceptThread.join(1000);
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void handle(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] requestLine = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            // Headers end at the first empty line; readLine also returns empty at end of stream,
            // so a cut-off request ends the loop too. Names are lower-cased so serve finds range
            // whatever case the client used.
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
            // A request line such as GET /a.jpg HTTP/1.1 splits into three parts; with fewer than
            // two the socket just closes with no reply.
            if (requestLine.length < 2) return;
            String target = requestLine[1];
            int query = target.indexOf('?');
            // URLDecoder turns + into a space, so pluses are escaped first: /storage/a+b%20c.jpg
            // decodes to /storage/a+b c.jpg.
            String path = URLDecoder.decode((query < 0 ? target : target.substring(0, query)).replace("+", "%2B"), "UTF-8");
            serve(requestLine[0], path, query < 0 ? "" : target.substring(query + 1), headers, s.getOutputStream());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Answers one request; path is URL-decoded, query is the raw text after '?'. */
    protected void serve(String method, String path, String query, Map<String, String> headers, OutputStream out) throws IOException {
        File file = new File(path);
        // The decoded path must equal a shared string exactly, so another spelling of the same
        // file is refused.
        if (!file.isFile() || !shared.contains(path)) {
            respond(out, "404 Not Found", "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        long length = file.length();
        long start = 0;
        long end = length - 1;
        String range = headers.get("range");
        // For a 1000-byte file, bytes=900- and bytes=-100 both give 900 to 999, and bytes=0-4999
        // clamps the end to 999. A bound that is not a plain number, such as a multi-range list,
        // makes parseLong throw, and handle closes the socket with no reply.
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring(6).split("-", 2);
            if (bounds[0].isEmpty()) {
                start = Math.max(length - Long.parseLong(bounds[1]), 0);
            } else {
                start = Long.parseLong(bounds[0]);
                if (bounds.length > 1 && !bounds[1].isEmpty()) end = Math.min(Long.parseLong(bounds[1]), end);
            }
            // A start at or past the file's end, such as bytes=1000- on a 1000-byte file, gets 416
            // with the full length.
            if (start > end) {
                out.write(("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + length
                        + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        StringBuilder head = new StringBuilder();
        // 206 is chosen whenever any Range header came, and Content-Length is the span end - start
        // + 1.
        head.append(range != null ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n")
                .append("Content-Type: ").append(type != null ? type : "application/octet-stream").append("\r\n")
                .append("Content-Length: ").append(end - start + 1).append("\r\n")
                .append("Accept-Ranges: bytes\r\n");
        if (range != null) head.append("Content-Range: bytes ").append(start).append('-').append(end).append('/').append(length).append("\r\n");
        head.append("Access-Control-Allow-Origin: *\r\nConnection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        if (method.equals("HEAD")) return;
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(start);
            byte[] buffer = new byte[64 * 1024];
            long left = end - start + 1;
            // Each read is capped at what remains, so output stops exactly at end; a read that
            // returns -1 early ends the copy short.
            for (int n; left > 0 && (n = raf.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0; left -= n) {
                out.write(buffer, 0, n);
            }
        }
        out.flush();
    }

    protected static void respond(OutputStream out, String status, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nAccess-Control-Allow-Origin: *\r\nCache-Control: no-cache\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        // Reads byte by byte up to LF and drops every CR, so both CRLF and a bare LF end a line;
        // the buffered stream keeps single-byte reads cheap.
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') line.write(c);
        }
        return line.toString("UTF-8");
    }
}
