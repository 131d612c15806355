/*
 * Serves Motion JPEG to one client socket as an HTTP multipart response: headers once, then each
 * JPEG wrapped in the boundary. enqueue hands work to a two-thread pool as a StreamTask, and new
 * requests are dropped while an earlier one is still queued. close marks the stream closed,
 * removes it from the application's stream registry, reports the new client count, and shuts down
 * the pool, the writer and the socket.
 */
package ads.banner;

import com.gardelia.to.smart.tv.MyApplication;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MjpegStream {
    public final ExecutorService executor;
    /**
     * Set when a task is handed to the pool and cleared by StreamTask after a successful write;
     * enqueue calls in between return without doing anything.
     */
    public volatile boolean queued;
    public final Socket socket;
    public final OutputStreamWriter writer;
    public volatile boolean closed;

    public MjpegStream(Socket socket) throws IOException {
        this.executor = Executors.newFixedThreadPool(2);
        this.socket = socket;
        this.writer = new OutputStreamWriter(socket.getOutputStream(), "UTF8");
    }

    public void close() {
        // Set first so that enqueue calls made during teardown return at once.
        closed = true;
        MyApplication.getStreamRegistry().getStreams().remove(this);
        MyApplication.getStreamListener().onClientCountChanged(MyApplication.getStreamRegistry().getStreams().size());
        try {
            executor.shutdownNow();
            this.writer.close();
        } catch (IOException ignored) {/* no-op */}
        // A separate try block, so a failure while closing the writer still lets the socket close.
        try {
            this.socket.close();
        } catch (IOException ignored) {/* no-op */}
    }

    public void enqueue(int action, byte[] bytes, boolean shouldClose) {
        if (this.closed) return;
        // A close request with no frame closes immediately. A close request with a frame is queued
        // and closes after that frame is written.
        if (shouldClose && bytes == null) {
            close();
            return;
        }
        if (queued) return;
        queued = true;
        try {
            executor.execute(new StreamTask(this, action, bytes, shouldClose));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void writeHeaders() throws IOException {
        writer.write("HTTP/1.1 200 OK\r\n");
        writer.write("Content-Type: multipart/x-mixed-replace; boundary=y5exa7CYPPqoASFONZJMz4Ky\r\n");
        writer.write("Cache-Control: no-store, no-cache, must-revalidate, pre-check=0, post-check=0, max-age=0\r\n");
        writer.write("Pragma: no-cache\r\n");
        writer.write("Connection: keep-alive\r\n");
        writer.write("\r\n");
        writer.flush();
    }

    public void writeFrame(byte[] jpeg) throws IOException {
        writer.write("--y5exa7CYPPqoASFONZJMz4Ky\r\n");
        writer.write("Content-Type: image/jpeg\r\n");
        writer.write("Content-Length: "+jpeg.length+"\r\n");
        writer.write("\r\n");
        // The text writer is flushed before the raw bytes go straight to the socket stream.
        // Without that, buffered part headers could reach the client after the image bytes.
        writer.flush();
        this.socket.getOutputStream().write(jpeg);
        this.socket.getOutputStream().flush();
        writer.write("\r\n");
        writer.flush();
    }

}
