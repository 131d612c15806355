// Stand-in for Apache HttpCore (the org.apache.httpcore repackaging): an HTTP request's request line and headers.
package org.apache.httpcore;

public interface HttpRequest {
    RequestLine getRequestLine();

    NameValuePair getFirstHeader(String name);
}
