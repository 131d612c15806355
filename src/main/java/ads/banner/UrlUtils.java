package ads.banner;

import java.net.MalformedURLException;
import java.net.URL;

/** The host part of a URL, e.g. "ads.example.com" for "https://ads.example.com/x.js". */
public final class UrlUtils {
    private UrlUtils() {
    }

    public static String getHost(String url) throws MalformedURLException {
        return new URL(url).getHost();
    }
}
