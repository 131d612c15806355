/*
 * Runs one queued stream action. It submits a WriteCallable to the same stream's pool and waits up
 * to the configured frame timeout. Success clears queued so the next enqueue can get through; a
 * timeout or any failure closes the stream.
 */
package ads.banner;

import com.gardelia.to.smart.tv.MyApplication;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class StreamTask implements Runnable {
    public final MjpegStream stream;
    public final int action;
    public final byte[] frame;
    public final boolean closeAfter;

    public StreamTask(MjpegStream stream, int action, byte[] frame, boolean closeAfter) {
        this.stream = stream;
        this.action = action;
        this.frame = frame;
        this.closeAfter = closeAfter;
    }

    @Override
    public void run() {
        try {
            Future<Object> write = this.stream.executor.submit(new WriteCallable(this));
            // This task holds one of the pool's two threads while it waits, so the write runs on
            // the other thread; with a single thread the wait could only end by timeout.
            write.get(MyApplication.getSettings().getFrameTimeout(), TimeUnit.MILLISECONDS);
            if (this.closeAfter) {
                this.stream.close();
            }
            this.stream.queued = false;
        } catch (Exception e) {
            this.stream.close();
        }
    }
}
