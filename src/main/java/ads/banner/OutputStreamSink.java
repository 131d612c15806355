/*
 * Adapts an OutputStream to the Sink interface. write drains bytes from the head segments of a
 * Buffer into the stream and returns emptied segments to SegmentPool, while close and flush pass
 * straight through. Any Throwable, checked or not, reaches the caller unchanged through rethrow.
 */
package ads.banner;

import java.io.OutputStream;

public final class OutputStreamSink implements Sink {
    public final OutputStream out;
    public final Timeout timeout;

    public OutputStreamSink(OutputStream out, Timeout timeout) {
        this.out = out;
        this.timeout = timeout;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        int toCopy;
        try {
            Util.checkOffsetAndCount(source.size(), 0L, byteCount);
            // Each pass checks the timeout, then copies at most the readable bytes of the head
            // segment. For byteCount 10000 and a head segment with 8192 readable bytes, the first
            // pass writes 8192 and pops and recycles that segment, and the second writes 1808.
            while (byteCount > 0) {
                timeout().throwIfReached();
                Segment segment = source.head;
                toCopy = (int) Math.min(byteCount, (long) (segment.limit - segment.pos));
                out.write(segment.data, segment.pos, toCopy);
                // Positions and size advance only after out.write returns, so a failed write
                // leaves that segment's bytes in the buffer.
                segment.pos += toCopy;
                long copied = (long) toCopy;
                byteCount -= copied;
                source.setSize(source.size() - copied);
                if (segment.pos == segment.limit) {
                    source.head = segment.pop();
                    SegmentPool.recycle(segment);
                }
            }
        } catch (Throwable throwable0) {
            throw rethrow(throwable0);
        }
    }

    @Override
    public void close() {
        try {
            out.close();
        } catch (Throwable throwable0) {
            throw rethrow(throwable0);
        }
    }

    @Override
    public void flush() {
        try {
            out.flush();
        } catch (Throwable throwable0) {
            throw rethrow(throwable0);
        }
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return "sink(" + out + ")";
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
