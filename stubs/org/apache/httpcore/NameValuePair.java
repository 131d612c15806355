// Stand-in for Apache HttpCore (the org.apache.httpcore repackaging): a header's name/value pair.
package org.apache.httpcore;

public interface NameValuePair {
    String getValue();
}
