/*
 * Callback interface for HTTP/2 stream events: request headers, response headers, data and stream
 * resets. NONE is a shared handler created once when the interface initializes; it accepts every
 * event and discards its content. Companion mirrors a Kotlin companion object and only holds the
 * nested NoOpHandler.
 */
package ads.banner;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

/**
 * Receives request, header, data and reset events for HTTP/2 streams.
 */
public interface Http2Handler {
    boolean onHeaders(int streamId, List<Header> responseHeaders, boolean inFinished);

    boolean onRequest(int streamId, List<Header> requestHeaders);

    boolean onData(int streamId, BufferedSource source, int byteCount, boolean inFinished) ;

    void onRstStream(int streamId, ErrorCode errorCode) ;

    Companion Companion = new Companion(null);

    Http2Handler NONE = new Companion.NoOpHandler();

    final class Companion {


        public Companion() {
        }

        /**
         * The marker argument is ignored; it only gives a distinct signature that delegates to the
         * no-argument constructor.
         */
        public Companion(ConstructorMarker marker) {
            this();
        }

        /**
         * HTTP/2のすべてのヘッダとデータをそのまま破棄します。
         */
        public static final class NoOpHandler implements Http2Handler {
            @Override
            public boolean onHeaders(int streamId, List<Header> responseHeaders, boolean inFinished) {
                // A null header list is rejected by the Kotlin intrinsic; otherwise the headers
                // are ignored and true is returned.
                Intrinsics.checkNotNullParameter(responseHeaders, "responseHeaders");
                return true;
            }

            @Override
            public boolean onRequest(int streamId, List<Header> requestHeaders) {
                Intrinsics.checkNotNullParameter(requestHeaders, "requestHeaders");
                return true;
            }


            @Override
            public boolean onData(int streamId, BufferedSource source, int byteCount, boolean inFinished) {
                Intrinsics.checkNotNullParameter(source, "source");
                // The bytes are skipped so the source moves past this payload even though nothing
                // is kept.
                source.skip(byteCount);
                return true;
            }

            @Override
            public void onRstStream(int streamId, ErrorCode errorCode) {
                // Only the null check runs; the reset itself is ignored.
                Intrinsics.checkNotNullParameter(errorCode,  "errorCode");
            }
        }

    }
}
