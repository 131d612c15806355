/*
 * Static helpers for Apache HttpCore requests. getRequestPath strips the query or fragment from
 * the request URI and passes each path segment through UrlCoder.convert with UTF-8.
 * getDateHeaderMillis reads a named date header as epoch milliseconds.
 */
package ads.banner;

import android.text.TextUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.httpcore.HttpRequest;
import org.apache.httpcore.NameValuePair;

public abstract class RequestUtils {

    public static String getRequestPath(HttpRequest request) {
        String uri = request.getRequestLine().getUri();
        int index = uri.indexOf("?");
        // Cuts at "?" first and looks for "#" only when there is no "?"; for example, "/a/b?x=1#f"
        // becomes "/a/b".
        if (index != -1) {
            uri = uri.substring(0, index);
        } else {
            index = uri.indexOf("#");
            if (index != -1) {
                uri = uri.substring(0, index);
            }
        }

        String[] pathSegments = uri.split("/");
        // A URI with no "/" yields one segment and is returned unconverted. "/a" splits into an
        // empty segment and "a", and rejoining keeps the leading slash. split drops trailing empty
        // strings, so "/a/" comes back as "/a".
        if (pathSegments.length > 1) {
            List<String> encodedSegments = new ArrayList<>();
            for (String pathSegment : pathSegments) {
                encodedSegments.add(UrlCoder.convert(pathSegment, "utf-8"));
            }
            uri = TextUtils.join("/", encodedSegments);
        }
        return uri;
    }

    public static long getDateHeaderMillis(HttpRequest request, String name) {
        NameValuePair header = request.getFirstHeader(name);
        if (header != null) {
            String value = header.getValue();
            try {
                return HttpDateParser.parseMillis(value);
            } catch (ParseException e) {
                // Retry with the part before the first ';'
                int index = value.indexOf(';');
                // The retry applies only when the value contains ";", parsing the text before it.
                if (index != -1) {
                    String date = value.substring(0, index);
                    try {

                        return HttpDateParser.parseMillis(date);
                    } catch (ParseException ignore) {
                    }
                }
            }
        }
        // -1 signals that the header is absent or that neither parse succeeded.
        return -1;
    }
}
