/*
 * A per-channel stream over a shared connection. enqueue queues incoming payloads and a blocking
 * read takes them. Outgoing data frames each wait for a one-shot permit granted by allowSend. The
 * queue monitor guards receiving and reading, and the stream's own monitor guards permits and
 * closing. Frame writes lock the connection's output stream so concurrent frames are not
 * interleaved. Closing either lets readers drain pending data first or closes at once.
 */
package ads.banner;

import java.io.Closeable;
import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class PacketStream implements Closeable {
   public final Connection connection;
   /**
    * Set when closing was requested with data still queued; the read that empties the queue then
    * sets closed.
    */
   public volatile boolean draining;
   public volatile boolean closed;
   public final Queue<byte[]> queue;
   public final AtomicBoolean sendReady;
   public final int channelId;
   public volatile int streamId;

   public PacketStream(Connection connection, int channelId) {
      this.connection = connection;
      this.channelId = channelId;
      this.queue = new ConcurrentLinkedQueue<>();
      this.sendReady = new AtomicBoolean(false);
      this.closed = false;
   }

   /**
    * Wakes any reader blocked in read on the queue monitor.
    */
   public void enqueue(byte[] payload) {
      synchronized(this.queue) {
         this.queue.add(payload);
         this.queue.notifyAll();
      }
   }

   /**
    * With drainFirst and pending payloads, only draining is set and readers may continue;
    * otherwise the stream is closed at once. Both monitors are then notified so blocked senders
    * and readers wake and recheck closed.
    */
   public void markClosing(boolean drainFirst) {
      synchronized(this.queue) {
         if(drainFirst && !this.queue.isEmpty()) {
            this.draining = true;
         } else {
            this.closed = true;
         }
      }

      synchronized(this) {
         this.notifyAll();
      }

      synchronized(this.queue) {
         this.queue.notifyAll();
      }
   }

   @Override
   public void close() throws IOException {
      // Only the first call writes a close frame; later calls return early. The lock order here is
      // the stream monitor, then the queue monitor inside markClosing.
      synchronized(this) {
         if(!this.closed) {
            this.markClosing(false);
         } else {
            return;
         }
      }

      byte[] frame = FrameBuilder.closeFrame(this.channelId, this.streamId);
      synchronized(this.connection.outputStream) {
         this.connection.outputStream.write(frame);
         this.connection.outputStream.flush();
      }

   }

   /**
    * Blocks until a payload arrives or the stream closes. Once closed, it throws even if a payload
    * was just polled.
    */
   public byte[] read() throws IOException, InterruptedException {
      synchronized(this.queue) {
         byte[] payload;
         while(true) {
            payload = this.queue.poll();
            if(payload != null || this.closed) {
               if(!this.closed) {
                  break;
               }

               throw new IOException("Stream closed");
            }

            this.queue.wait();
         }

         // once the pending data is drained the stream is closed
         if(this.draining && this.queue.isEmpty()) {
            this.closed = true;
         }

         return payload;
      }
   }

   /**
    * Each call grants exactly one send, which sendData consumes with compareAndSet.
    */
   public void allowSend() {
      synchronized(this) {
         this.sendReady.set(true);
         this.notifyAll();
      }
   }

   public void sendEndFrame() throws IOException {
      byte[] frame = FrameBuilder.endFrame(this.channelId, this.streamId);
      synchronized(this.connection.outputStream) {
         this.connection.outputStream.write(frame);
         this.connection.outputStream.flush();
      }
   }

   public void setStreamId(int streamId) {
      this.streamId = streamId;
   }

   public void sendData(byte[] data, boolean flush) throws IOException, InterruptedException {
      synchronized(this) {
         // Loops until a permit is taken or the stream closes. Taking the permit clears it, so the
         // next send waits for another allowSend.
         while(!this.closed && !this.sendReady.compareAndSet(true, false)) {
            this.wait();
         }

         if(this.closed) {
            throw new IOException("Stream closed");
         }
      }
      byte[] frame = FrameBuilder.dataFrame(this.channelId, this.streamId, data);

      synchronized(this.connection.outputStream) {
         this.connection.outputStream.write(frame);
         // write always passes true; other callers may batch frames and flush later.
         if(flush) {
            this.connection.outputStream.flush();
         }

      }
   }

    public boolean isClosed() {
        return closed;
    }

    public void write(byte[] bytes) throws IOException, InterruptedException {
      sendData(bytes, true);
    }
}
