/*
 * Buffers writes in memory in front of a Sink and passes data on only as whole segments fill. Each
 * write method appends to the shared buffer and then calls emitCompleteSegments. That call
 * forwards only the completed bytes and keeps the partial tail buffered. emit forwards everything
 * without flushing, flush forwards everything and then flushes the sink, and close forwards the
 * remainder and closes the sink. After close, writes, emit and flush throw IllegalStateException;
 * writeAll checks only through emitCompleteSegments after a successful read.
 */
package ads.banner;

import kotlin.jvm.internal.Intrinsics;
import java.nio.ByteBuffer;

public final class RealBufferedSink implements BufferedSink {
   /**
    * Set only by close; once true it stays true, and later close calls do nothing.
    */
   public boolean closed;
   public final Sink sink;
   public final Buffer buffer;

   public RealBufferedSink(Sink sink) {
      Intrinsics.checkNotNullParameter(sink, "sink");
      this.sink = sink;
      this.buffer = new Buffer();
   }

   @Override
   public BufferedSink write(byte[] source, int offset, int byteCount) {
      Intrinsics.checkNotNullParameter(source, "source");
      if (this.closed ^ true) {
         this.buffer.write(source, offset, byteCount);
         // Small writes stay buffered until a segment fills; call emit or flush to push the tail
         // onward.
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink writeByte(int value) {
      if (this.closed ^ true) {
         this.buffer.writeByte(value);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink writeByteString(ByteString byteString) {
      Intrinsics.checkNotNullParameter(byteString, "byteString");
      if (this.closed ^ true) {
         this.buffer.writeByteString(byteString);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink writeLong(long value) {
      if (this.closed ^ true) {
         this.buffer.writeLong(value);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink writeInt(int value) {
      if (this.closed ^ true) {
         this.buffer.writeInt(value);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink writeShort(int value) {
      if (this.closed ^ true) {
         this.buffer.writeShort(value);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public long writeAll(Source source) {
      Intrinsics.checkNotNullParameter(source, "source");

      long totalBytesRead;
      long readCount;
      // Reads up to 8192 bytes at a time into the buffer until the source returns -1, emitting
      // complete segments after each read. The total counts bytes read, some of which may still be
      // buffered. Example: reads of 8192, 8192 and 3616 return 20000.
      for(totalBytesRead = 0L; (readCount = source.read(this.buffer, 8192)) != -1L; totalBytesRead += readCount) {
         this.emitCompleteSegments();
      }

      return totalBytesRead;
   }

   @Override
   public BufferedSink writeDecimalLong(long value) {
      if (this.closed ^ true) {
         this.buffer.writeDecimalLong(value);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public void write(Buffer source, long byteCount) {
      Intrinsics.checkNotNullParameter(source, "source");
      if (this.closed ^ true) {
         this.buffer.write(source, byteCount);
         this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   public BufferedSink writeUtf8CodePoint(int codePoint) {
      if (this.closed ^ true) {
         this.buffer.writeUtf8CodePoint(codePoint);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public void close() {
      if (!this.closed) {
         // Keeps the first failure: a write error wins over a close error, and the sink is still
         // closed when the write failed.
         Throwable thrown = null;

         try {
            if (this.buffer.size() > 0L) {
               this.sink.write(this.buffer, this.buffer.size());
            }
         } catch (Throwable e) {
            thrown = e;
         }

         try {
            this.sink.close();
         } catch (Throwable e) {
            if (thrown == null) {
               thrown = e;
            }
         }

         // closed is set before rethrowing, so a failed close is not retried by a later call.
         this.closed = true;
         if (thrown != null) {
            // sneakyThrow rethrows the original throwable, checked or not, without wrapping; it
            // always throws, so nothing is ever returned.
            throw sneakyThrow(thrown);
         }
      }

   }

   @Override
   public void flush() {
      if (this.closed ^ true) {
         if (this.buffer.size() > 0L) {
            this.sink.write(this.buffer, this.buffer.size());
         }

         // Writes everything buffered, not just complete segments, then flushes the downstream
         // sink too.
         this.sink.flush();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public boolean isOpen() {
      return this.closed ^ true;
   }

   @Override
   public Buffer getBuffer() {
      return this.buffer;
   }

   @Override
   public Buffer getBufferAlias() {
      return this.buffer;
   }

   @Override
   public BufferedSink emit() {
      if (this.closed ^ true) {
         long byteCount = this.buffer.size();
         if (byteCount > 0L) {
            // Unlike flush, this does not call sink.flush, so data may stay buffered further down.
            this.sink.write(this.buffer, byteCount);
         }

         return this;
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink emitCompleteSegments() {
      if (this.closed ^ true) {
         // Only the count from completeSegmentByteCount is forwarded; the rest waits for later
         // writes.
         long byteCount = this.buffer.completeSegmentByteCount();
         if (byteCount > 0L) {
            this.sink.write(this.buffer, byteCount);
         }

         return this;
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink writeByteArray(byte[] source) {
      Intrinsics.checkNotNullParameter(source, "source");
      if (this.closed ^ true) {
         this.buffer.writeByteArray(source);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public Timeout timeout() {
      // The timeout is the underlying sink's own; this class adds none.
      return this.sink.timeout();
   }

   @Override
   public String toString() {
      return "buffer(" + this.sink + ')';
   }

   @Override
   public BufferedSink writeStringRange(String string, int beginIndex, int endIndex) {
      Intrinsics.checkNotNullParameter(string, "string");
      if (this.closed ^ true) {
         this.buffer.writeStringRange(string, beginIndex, endIndex);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public int write(ByteBuffer source) {
      Intrinsics.checkNotNullParameter(source, "source");
      if (this.closed ^ true) {
         // Returns the number of bytes copied from the ByteBuffer, not the number emitted.
         int byteCount = this.buffer.write(source);
         this.emitCompleteSegments();
         return byteCount;
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink writeUtf8(String string) {
      Intrinsics.checkNotNullParameter(string, "string");
      if (this.closed ^ true) {
         this.buffer.writeUtf8(string);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   // Rethrows a checked throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
