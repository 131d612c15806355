/*
 * Downloads media from a URL into an output stream, either in one request or as a series of
 * byte-range requests of chunkSize bytes. download drives the loop. Each pass, fetchRange sends a
 * request whose Range header starts at the shared offset, copies the body to the stream and closes
 * the connection. parseRangeEnd and parseContentLength then read the Content-Range reply to
 * advance offset and learn the total size. Every state change goes through setState, which
 * notifies the listener if one is set, and download refuses to run unless the state is still
 * NOT_STARTED.
 */
package ads.banner;

import com.google.common.base.MoreObjects;
import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.OutputStream;

public final class MediaDownloader {

  public MediaDownloaderListener listener;

  private static final int MB = 1 << 20;
  /**
   * Default chunk size: 32 × 2^20 = 33,554,432 bytes per range request.
   */
  private static final int MAXIMUM_CHUNK_SIZE = 32 * MB;
  public boolean singleRequest = false;
  public int chunkSize = MAXIMUM_CHUNK_SIZE;
  public final RequestFactory requestExecutor;
  public final HttpTransport requestFactory;

  public MediaDownloader(HttpTransport params, HttpRequestInitializer httpRequestInitializer) {
      this.requestFactory  = Checks.checkNotNull(params);
     // Builds the request factory with the initializer when one is given, otherwise without one.
     this.requestExecutor = httpRequestInitializer == null ? params.createRequestFactory() : params.createRequestFactory(httpRequestInitializer);
  }
  public State state;
  public long rangeEnd;
  public long offset;
  public long contentLength;
  
  {
      state = State.NOT_STARTED;
      // -1 means the requested range has no upper bound.
      rangeEnd = -1;
  }

  public void download(GenericUrl url, HttpHeaders requestHeaders, OutputStream outputStream) throws IOException {
      Checks.checkArgument(state == State.NOT_STARTED);
      url.put("alt", "media");
      // In single-request mode, one request covers everything from offset to rangeEnd, or to the
      // end when rangeEnd is -1. The total comes from the response's Content-Length when present;
      // otherwise the current contentLength is kept.
      if (singleRequest) {
          setState(State.MEDIA_IN_PROGRESS);
          HttpResponse firstResponse =
                  fetchRange(rangeEnd, url, requestHeaders, outputStream);
          // Determine from response.
          Long responseLength = firstResponse.getHeaders().getContentLength();
          contentLength = MoreObjects.firstNonNull(responseLength, contentLength);
          offset = contentLength;
          setState(State.MEDIA_COMPLETE);
          return;
      }
      long chunkEnd;
      do {
          // The end is inclusive, as in Range headers. For example, offset 0 and chunkSize
          // 33,554,432 give chunkEnd 33,554,431. A set rangeEnd caps this value.
          chunkEnd = offset + chunkSize - 1;
          if (rangeEnd != -1) {
              chunkEnd = Math.min(rangeEnd, chunkEnd);
          }
          // Make the request.
          HttpResponse response = fetchRange(chunkEnd, url, requestHeaders, outputStream);
          String bytesRange = response.getHeaders().getContentRange();
          // A reply of bytes 0-99/1000 gives 100, the next offset. A reply with no Content-Range
          // gives 0.
          long newOffset = parseRangeEnd(bytesRange);
          // Update content length from response, if it is not already set.
          parseContentLength(bytesRange);
          // End download if this is the last range.
          if (rangeEnd != -1 && rangeEnd <= newOffset) {
              offset = rangeEnd;
              setState(State.MEDIA_COMPLETE);
              return;
          }
          // End download if this is the last range based on content length.
          if (contentLength <= newOffset) {
              offset = contentLength;
              setState(State.MEDIA_COMPLETE);
              return;
          }
          offset = newOffset;
          setState(State.MEDIA_IN_PROGRESS);
      } while (true);
  }
  
  public final HttpResponse fetchRange(long chunkEnd, GenericUrl url,
          HttpHeaders requestHeaders, OutputStream outputStream) throws IOException {
      // Build the request.
      HttpRequest3 request = requestExecutor.buildRequest(url);
      if (requestHeaders != null) {
          request.getHeaders().putAll(requestHeaders);
      }
      // Set Range Header.
      if (offset != 0 || chunkEnd != -1) {
          StringBuilder rangeHeader = new StringBuilder();
          rangeHeader.append("bytes=").append(offset).append("-");
          if (chunkEnd != -1) {
              rangeHeader.append(chunkEnd);
          }
          request.getHeaders().setRange(rangeHeader.toString());
      }

      HttpResponse response = request.execute();
      try {
          ByteStreams.copy(response.getContent(), outputStream);
      } finally {
          // The connection is released even if copying the body throws.
          response.disconnect();
      }
      return response;
  }
  
  public final long parseRangeEnd(String bytesRange) {
      if (bytesRange == null) {
          return 0;
      }
      int dashIndex = bytesRange.indexOf('-');
      int slashIndex = bytesRange.indexOf('/');
      // Takes the text between the first dash and the first slash, so it expects a form like bytes
      // 0-99/1000. A missing slash or a non-numeric value makes substring or parseLong throw.
      long rangeEnd = Long.parseLong(bytesRange.substring(dashIndex + 1, slashIndex));
      return rangeEnd + 1;
  }
  public final void parseContentLength(String bytesRange) {
      if (bytesRange == null) {
          return;
      }
      // Only the first reply sets the length; later replies are ignored. A non-numeric total makes
      // parseLong throw.
      if (contentLength == 0) {
          contentLength =
                  Long.parseLong(bytesRange.substring(bytesRange.indexOf('/') + 1));
      }
  }
  
  public final void setState(State newState) {
      this.state = newState;
      // Reads the field once, so the null check and the call use the same listener.
      MediaDownloaderListener current = this.listener;
      if (current != null) {
          current.progressChanged(this);
      }
  }
  
  public enum State {
     NOT_STARTED,
  
      MEDIA_IN_PROGRESS,
  
      MEDIA_COMPLETE;
  
      private State() {
      }
  }
  
}
