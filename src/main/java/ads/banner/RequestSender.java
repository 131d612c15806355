/*
 * Sends one request described by a RequestInfo and wraps the parsed result. send chooses GET, POST
 * with an empty body, or DISCOVERY by a case-insensitive match on the method name. It executes
 * that request, prints the body, and passes the raw response through handle to the stored parser.
 */
package ads.banner;

import java.io.IOException;

public class RequestSender {

    public RequestInfo info;
    public ResponseParser responseHandler;

    public RequestSender(RequestInfo info, ResponseParser responseHandler) {
        this.info = info;
        this.responseHandler = responseHandler;
    }

    public final Object handle(RawResponse response, ResponseParser responseHandler) {
        // Without a parser no parsing happens and send wraps null in the Response2.
        if (responseHandler == null) {
            return null;
        }
        return responseHandler.parse(response);
    }

    public Response2 send() throws IOException {
        String uri = info.getUri();
        // The field is read into a local and passed to handle explicitly, so handle works only on
        // the parser given as an argument.
        ResponseParser responseHandler = this.responseHandler;
        // An unknown method leaves no request and fails on execute()
        RawResponse response = (info.getMethod().equalsIgnoreCase("GET") ? new GetRequest(uri)
                : info.getMethod().equalsIgnoreCase("POST") ? new PostRequest(uri, "")
                : info.getMethod().equalsIgnoreCase("DISCOVERY") ? new DiscoveryRequest2(uri) : null).execute();
        System.out.println("Request response: " + response.getBody());
        return new Response2(handle(response, responseHandler));
    }

}
