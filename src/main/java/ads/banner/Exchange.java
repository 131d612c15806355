/*
 * Contract for one request/response exchange: write request headers and body, flush or finish,
 * read response headers and body, or cancel.
 */
package ads.banner;

public interface Exchange {
    Connection createRequestBody();

    void writeRequestHeaders(Request request);

    Sink openResponseBody(Request request, long contentLength);

    void cancel();

    Source openResponseSource(Response response);

    Response.Builder readResponseHeaders(boolean expectContinue);

    long reportedContentLength(Response response);

    void finishRequest();

    void flushRequest();
}
