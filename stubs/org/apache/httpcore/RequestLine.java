// Stand-in for Apache HttpCore (the org.apache.httpcore repackaging): the first line of an HTTP request.
package org.apache.httpcore;

public interface RequestLine {
    String getUri();
}
