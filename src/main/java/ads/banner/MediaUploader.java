/*
 * Uploads one media content to a URL, either in a single request when directUpload is set or
 * through a resumable session. upload picks the path and runs only from NOT_STARTED. The resumable
 * path calls initiateSession, takes the upload URL from the Location header, then loops over
 * nextChunk, sending each chunk with a Content-Range header until it gets a success or a status
 * other than 308. The chunking fields are shared between nextChunk and that loop, and every state
 * change goes through updateState, which notifies progressListener.
 */
package ads.banner;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class MediaUploader {

    /**
     * Cached result of mediaContent.getLength(), valid only once contentLengthKnown is true; a
     * negative value means the length is unknown.
     */
    public long contentLength;
    public HttpContent metadataContent;
    public HttpRequest3 currentRequest;
    public ProgressListener progressListener;
    public InputStream contentStream;
    /**
     * When the length is unknown, this is the byte read one past the end of the previous full
     * chunk. It shows that more data follows and is sent first in the next chunk.
     */
    public Byte pendingByte;
    public boolean contentLengthKnown;
    /**
     * Buffer of chunkSize + 1 bytes for unknown-length uploads; null means the next nextChunk call
     * allocates a fresh buffer.
     */
    public byte [] buffer;
    public int lastChunkSize;
    public long bytesUploaded;
    public boolean directUpload;
    /**
     * Stream offset just past the bytes placed in the last unknown-length chunk; bytesRead -
     * bytesUploaded is how many of them the server has not acknowledged.
     */
    public long bytesRead;
    public boolean disableGZipContent;
    public UploadState uploadState;
    public String requestMethod;
    public HttpHeaders initiationHeaders;
    /**
     * Total length for the Content-Range header. It stays * until the length is known or the end
     * of an unknown-length stream is reached.
     */
    public String contentRangeTotal;
    public int chunkSize;
    public Sleeper sleeper;
    public final MediaContent mediaContent;
    public final HttpTransport httpTransport;
    public final RequestFactory requestFactory;

    public MediaUploader(MediaContent mediaContent, HttpTransport transport, RequestInitializer initializer) {
        super();
        this.uploadState = UploadState.NOT_STARTED;
        this.requestMethod = "POST";
        this.initiationHeaders = new HttpHeaders();
        this.contentRangeTotal = "*";
        // 10485760 bytes, i.e. 10 MiB per chunk.
        this.chunkSize = 10485760;
        this.sleeper = Sleeper.DEFAULT;
        this.mediaContent = Checks.checkNotNull(mediaContent);
        this.httpTransport = Checks.checkNotNull(transport);
        this.requestFactory = initializer == null
                ? transport.createRequestFactory()
                : transport.createInitializedRequestFactory(initializer);
    }

    public final ChunkResult nextChunk() throws IOException {
        int blockSize;
        if(this.isMediaLengthKnown()) {
            // Example: length 26214400, chunkSize 10485760 and bytesUploaded 20971520 give a last
            // chunk of 5242880 bytes.
            blockSize = (int) Math.min(this.chunkSize, this.getMediaContentLength() - this.bytesUploaded);
        }
        else {
            blockSize = this.chunkSize;
        }

        MediaContent chunkContent;
        if(this.isMediaLengthKnown()) {
            // The mark lets uploadResumable reset and skip to the first unacknowledged byte after
            // a 308. The read limit equals the chunk size, so the mark stays valid across the
            // whole chunk.
            this.contentStream.mark(blockSize);
            long limit = blockSize;
            InputStream limitedStream = StreamUtils.limit(this.contentStream, limit);
            chunkContent = new StreamContent(this.mediaContent.getType(), limitedStream)
                    .setRetrySupported(true).setLength(limit).setCloseInputStream(false);
            this.contentRangeTotal = String.valueOf(this.getMediaContentLength());
        }
        else {
            // Unknown length: read one byte ahead to detect the end of the stream.
            int bytesToRead;
            int copyBytes;
            if(this.buffer == null) {
                Byte pending = this.pendingByte;
                if(pending == null) {
                    // With no pending byte, one extra byte is read to learn whether the stream
                    // continues. With a pending byte, that byte already fills slot 0, so the read
                    // starts at offset 1.
                    bytesToRead = blockSize + 1;
                }
                else {
                    bytesToRead = blockSize;
                }

                byte[] newBuffer = this.buffer = new byte[blockSize + 1];
                if(pending != null) {
                    newBuffer[0] = pending;
                }

                copyBytes = 0;
            }
            else {
                // Move the bytes the server didn't receive to the front of the buffer.
                copyBytes = (int) (this.bytesRead - this.bytesUploaded);
                // Example: lastChunkSize 10 with 6 acknowledged gives copyBytes 4, moving
                // buffer[6..9] to buffer[0..3]. The pending byte then goes to slot 4, and the read
                // fills from offset copyBytes + 1.
                System.arraycopy(this.buffer, this.lastChunkSize - copyBytes, this.buffer, 0, copyBytes);
                Byte pending = this.pendingByte;
                if(pending != null) {
                    this.buffer[copyBytes] = pending;
                }

                bytesToRead = blockSize - copyBytes;
            }

            // In each branch the offset blockSize + 1 - bytesToRead places new bytes right after
            // what the buffer already holds, so a full read ends at index blockSize.
            int actualBytesRead = StreamUtils.read(this.contentStream, this.buffer, blockSize + 1 - bytesToRead, bytesToRead);
            if(actualBytesRead < bytesToRead) {
                // A short read means the stream ended. The chunk shrinks to the carried-over bytes
                // plus what was read, with Math.max guarding a negative count, and a pending byte
                // already in the buffer adds one. Example: chunkSize 10 and a first read of 4 of
                // 11 bytes give a 4-byte chunk.
                blockSize = copyBytes + Math.max(0, actualBytesRead);
                if(this.pendingByte != null) {
                    ++blockSize;
                    this.pendingByte = null;
                }

                // The end is now known, so the total becomes bytesUploaded + blockSize, e.g. 0 + 4
                // gives 4.
                if(this.contentRangeTotal.equals("*")) {
                    this.contentRangeTotal = String.valueOf(this.bytesUploaded + blockSize);
                }
            }
            else {
                // A full read leaves one byte at index blockSize, past the chunk; it is held for
                // the next chunk instead of being sent now.
                this.pendingByte = this.buffer[blockSize];
            }

            chunkContent = new BufferContent(this.mediaContent.getType(), this.buffer, 0, blockSize);
            this.bytesRead = this.bytesUploaded + blockSize;
        }

        this.lastChunkSize = blockSize;
        String contentRange = blockSize == 0
                ? "bytes */" + this.contentRangeTotal
                : "bytes " + this.bytesUploaded + "-" + (this.bytesUploaded + blockSize - 1L) + "/" + this.contentRangeTotal;

        return new ChunkResult(chunkContent, contentRange);
    }

    public final HttpResponse uploadMedia(GenericUrl url) throws IOException {
        this.updateState(UploadState.MEDIA_IN_PROGRESS);
        HttpContent content = this.mediaContent;
        // With metadata, the body is a two-part multipart of metadata then media, and uploadType
        // is multipart. Without it, the media alone is sent with uploadType media.
        if(this.metadataContent != null) {
            content = new MultipartContent().setParts(Arrays.asList(new HttpContent[]{this.metadataContent, this.mediaContent}));
            url.put("uploadType", "multipart");
        }
        else {
            url.put("uploadType", "media");
        }

        HttpRequest3 request = this.requestFactory.buildRequest(this.requestMethod, url, content);
        request.getHeaders().putAll(this.initiationHeaders);
        HttpResponse response = this.executeRequest(request);
        try {
            // Reached for any status code, because executeRequestDirect turns off exceptions on
            // error statuses; the state becomes MEDIA_COMPLETE either way.
            if(this.isMediaLengthKnown()) {
                this.bytesUploaded = this.getMediaContentLength();
            }

            this.updateState(UploadState.MEDIA_COMPLETE);
            return response;
        }
        catch(Throwable e) {
            // If the length lookup or the progress listener throws, the response is disconnected
            // before the error propagates.
            response.disconnect();
            throw e;
        }
    }

    public final HttpResponse executeRequest(HttpRequest3 request) {
        // Gzip encoding is applied unless it is disabled or the body is EmptyContent.
        if(!this.disableGZipContent && !(request.getContent() instanceof EmptyContent)) {
            request.setEncoding(new GzipEncoding());
        }

        return this.executeRequestDirect(request);
    }

    public final HttpResponse executeRequestDirect(HttpRequest3 request) {
        new RequestInterceptor().intercept(request);
        // Error statuses come back as responses instead of exceptions, which lets callers check
        // isSuccessStatusCode and 308 themselves.
        request.setThrowExceptionOnExecuteError(false);
        return request.execute();
    }

    public final HttpResponse initiateSession(GenericUrl url) throws IOException {
        this.updateState(UploadState.INITIATION_STARTED);
        url.put("uploadType", "resumable");
        HttpContent content = this.metadataContent == null ? new EmptyContent() : this.metadataContent;
        HttpRequest3 request = this.requestFactory.buildRequest(this.requestMethod, url, content);
        // These headers are written into the shared initiationHeaders object, so they stay there
        // after the call. The length header is added only when the length is non-negative.
        this.initiationHeaders.set("X-Upload-Content-Type", this.mediaContent.getType());
        if(this.isMediaLengthKnown()) {
            this.initiationHeaders.set("X-Upload-Content-Length", this.getMediaContentLength());
        }

        request.getHeaders().putAll(this.initiationHeaders);
        HttpResponse response = this.executeRequest(request);
        try {
            this.updateState(UploadState.INITIATION_COMPLETE);
            return response;
        }
        catch(Throwable e) {
            response.disconnect();
            throw e;
        }
    }

    public final long getMediaContentLength() throws IOException {
        if(!this.contentLengthKnown) {
            // The length is read from the content only on the first call; later calls return the
            // cached value.
            this.contentLength = this.mediaContent.getLength();
            this.contentLengthKnown = true;
        }

        return this.contentLength;
    }

    /**
     * Returns one past the last byte given in the range header, or 0 if there is none.
     */
    public final long parseRangeEnd(String rangeHeader) {
        if(rangeHeader == null) {
            return 0L;
        }

        // 45 is the character code of '-', so the number after the first dash is the last stored
        // byte; bytes=0-1048575 gives 1048576. Long.parseLong throws NumberFormatException if that
        // text is not a number.
        return Long.parseLong(rangeHeader.substring(rangeHeader.indexOf(45) + 1)) + 1L;
    }

    public final boolean isMediaLengthKnown() throws IOException {
        return this.getMediaContentLength() >= 0L;
    }

    public final HttpResponse uploadResumable(GenericUrl initiationUrl) throws IOException {
        HttpResponse initialResponse = this.initiateSession(initiationUrl);
        // A failed initiation response is returned as is, without disconnecting, so the caller can
        // read it.
        if(!initialResponse.isSuccessStatusCode()) {
            return initialResponse;
        }

        GenericUrl uploadUrl;
        try {
            uploadUrl = new GenericUrl(initialResponse.getHeaders().getLocation());
        }
        finally {
            initialResponse.disconnect();
        }

        this.contentStream = this.mediaContent.getInputStream();
        // The known-length path relies on mark and reset, so a stream without mark support is
        // wrapped. Unknown-length uploads keep their bytes in buffer instead.
        if(!this.contentStream.markSupported() && this.isMediaLengthKnown()) {
            this.contentStream = new BufferedInputStream(this.contentStream);
        }

        while(true) {
            ChunkResult chunk = this.nextChunk();
            this.currentRequest = this.requestFactory.buildUploadRequest(uploadUrl, null);
            this.currentRequest.setContent(chunk.getContent());
            this.currentRequest.getHeaders().setContentRange(chunk.getContentRange());
            new UploadErrorHandler(this, this.currentRequest);
            // Known-length chunks go out without gzip, while unknown-length chunks go through
            // executeRequest and may be gzipped.
            HttpResponse response = this.isMediaLengthKnown()
                    ? this.executeRequestDirect(this.currentRequest)
                    : this.executeRequest(this.currentRequest);
            try {
                if(response.isSuccessStatusCode()) {
                    this.bytesUploaded = this.getMediaContentLength();
                    if(this.mediaContent.getCloseInputStream()) {
                        this.contentStream.close();
                    }

                    this.updateState(UploadState.MEDIA_COMPLETE);
                    return response;
                }

                // Any status other than success or 308 ends the upload and is returned to the
                // caller, after closing the stream if the content asks for that.
                if(response.getStatusCode() != 308) {
                    if(this.mediaContent.getCloseInputStream()) {
                        this.contentStream.close();
                    }

                    return response;
                }

                // 308: the server kept part of the chunk; continue from the range it reports.
                String location = response.getHeaders().getLocation();
                if(location != null) {
                    uploadUrl = new GenericUrl(location);
                }

                // The Range header tells how far the server has stored. receivedInChunk is the
                // part of the last chunk it kept and must lie between 0 and lastChunkSize.
                long newBytesUploaded = this.parseRangeEnd(response.getHeaders().getRange());
                long receivedInChunk = newBytesUploaded - this.bytesUploaded;
                boolean skipped = true;
                Checks.checkState(receivedInChunk >= 0L && receivedInChunk <= this.lastChunkSize);
                long remainingInChunk = this.lastChunkSize - receivedInChunk;
                if(this.isMediaLengthKnown()) {
                    if(remainingInChunk > 0L) {
                        // Example: lastChunkSize 10485760 with 4194304 received resets to the
                        // chunk's mark and skips 4194304 bytes, so the next chunk resends the
                        // other 6291456.
                        this.contentStream.reset();
                        if(receivedInChunk != this.contentStream.skip(receivedInChunk)) {
                            skipped = false;
                        }

                        Checks.checkState(skipped);
                    }
                }
                else if(remainingInChunk == 0L) {
                    // The whole chunk was kept, so the buffer is dropped and nextChunk starts a
                    // new one with the pending byte first. A partly kept chunk keeps the buffer,
                    // so its unsent tail is moved to the front.
                    this.buffer = null;
                }

                this.bytesUploaded = newBytesUploaded;
                this.updateState(UploadState.MEDIA_IN_PROGRESS);
            }
            catch(Throwable e) {
                response.disconnect();
                throw e;
            }

            response.disconnect();
        }
    }

    public void sendCancelRequest() {
        Checks.checkNotNullMessage(this.currentRequest, "The current request should not be null");
        this.currentRequest.setContent(new EmptyContent());
        this.currentRequest.getHeaders().setContentRange("bytes */" + this.contentRangeTotal);
    }

    public MediaUploader setDisableGZipContent(boolean disableGZipContent) {
        this.disableGZipContent = disableGZipContent;
        return this;
    }

    public MediaUploader setInitiationHeaders(HttpHeaders initiationHeaders) {
        this.initiationHeaders = initiationHeaders;
        return this;
    }

    public MediaUploader setRequestMethod(String requestMethod) {
        // Only POST, PUT and PATCH pass the check.
        Checks.checkArgument(requestMethod.equals("POST") || requestMethod.equals("PUT") || requestMethod.equals("PATCH"));
        this.requestMethod = requestMethod;
        return this;
    }

    public MediaUploader setMetadata(HttpContent metadataContent) {
        this.metadataContent = metadataContent;
        return this;
    }

    public final void updateState(UploadState uploadState) {
        // The listener is called synchronously after the field changes, so it can read the new
        // state from the uploader it receives.
        this.uploadState = uploadState;
        ProgressListener listener = this.progressListener;
        if(listener != null) {
            listener.progressChanged(this);
        }
    }

    public HttpResponse upload(GenericUrl url) throws IOException {
        // An uploader runs one upload: once the state has left NOT_STARTED, any further call fails
        // the check.
        Checks.checkArgument(this.uploadState == UploadState.NOT_STARTED);
        return this.directUpload ? this.uploadMedia(url) : this.uploadResumable(url);
    }

    public enum UploadState {
        NOT_STARTED,
        INITIATION_STARTED,
        INITIATION_COMPLETE,
        MEDIA_IN_PROGRESS,
        MEDIA_COMPLETE
    }

    public static class ChunkResult {
        public final MediaContent content;
        public final String contentRange;

        public ChunkResult(MediaContent content, String contentRange) {
            super();
            this.content = content;
            this.contentRange = contentRange;
        }

        public MediaContent getContent() {
            return this.content;
        }

        public String getContentRange() {
            return this.contentRange;
        }
    }

}
