/*
 * IOException subtype carrying only a message for request failures.
 */
package ads.banner;

import java.io.IOException;

public final class RequestException extends IOException {
    public RequestException(String message) {
        super(message);
    }
}
