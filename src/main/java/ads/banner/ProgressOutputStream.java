/*
 * A counting-only output stream that never stores data. Each write adds its byte count to the
 * progress tracker of the current GraphRequest and to a running total. setRequest selects which
 * request later writes are charged to. Trackers are created lazily per request and kept in a map,
 * so switching back to a request resumes its count.
 */
package ads.banner;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;

import com.facebook.GraphRequest;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public final class ProgressOutputStream extends OutputStream implements ProgressNoopOutputStream{
   public final Handler handler;
   public final Map<GraphRequest, RequestProgressTracker> progressByRequest = new HashMap<>();
   public GraphRequest currentRequest;
   public RequestProgressTracker currentProgress;
   public int totalBytes;

   public ProgressOutputStream(Handler handler) {
      this.handler = handler;
   }

   @Override
   public void setRequest(GraphRequest request) {
      this.currentRequest = request;
      // Reuses the tracker already made for this request, or null until the first write creates
      // one.
      this.currentProgress = request != null?this.progressByRequest.get(request):null;
   }

   /**
    * With no current request, bytes are counted nowhere, not even in the total.
    */
   public final void addBytes(long byteCount) {
      GraphRequest request = this.currentRequest;
      if(request != null) {
         if(this.currentProgress == null) {
            RequestProgressTracker tracker = new RequestProgressTracker(this.handler, request);
            this.currentProgress = tracker;
            this.progressByRequest.put(request, tracker);
         }

         RequestProgressTracker progress = this.currentProgress;
         if(progress != null) {
            progress.addMaxProgress(byteCount);
         }

         // Cast to int, so a total beyond Integer.MAX_VALUE wraps negative.
         this.totalBytes += (int)byteCount;
      }
   }

   public final int getTotalBytes() {
      return this.totalBytes;
   }

   public final Map<GraphRequest, RequestProgressTracker> getProgressByRequest() {
      return this.progressByRequest;
   }

   @Override
   public void write(byte[] buffer) {
      Intrinsics.checkNotNullParameter(buffer, "buffer");
      this.addBytes(buffer.length);
   }

   @Override
   public void write(byte[] buffer, int offset, int length) {
      Intrinsics.checkNotNullParameter(buffer, "buffer");
      this.addBytes(length);
   }

   @Override
   public void write(int oneByte) {
      this.addBytes(1L);
   }
}
