/*
 * Reads host names from the app's "hosts" asset into a shared synchronized set, then answers
 * whether a URL's host or any parent domain is in that set, so a WebView can be given an empty
 * text/plain response instead. Loading can run on a background AsyncTask, and until it finishes,
 * or if reading fails, lookups see a partial or empty set and return false.
 */
package ads.banner;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class HostsBlocker {
    /**
     * Each asset line is stored verbatim, without trimming, so an entry matches only an identical
     * host string.
     */
    public static final Set<String> blockedHosts = Collections.synchronizedSet(new HashSet<String>());

    static public void init(final Context context) throws IOException {
        loadHosts(context);
    }

    static public WebResourceResponse createBlockedResponse() {
        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
    }

    static public void loadHostsAsync(final Context context) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                try {
                    init(context);
                } catch (IOException e) {
                    // ignored: the blocked-host list simply stays empty
                }
                return null;
            }
        }.execute();
    }

    static public boolean isBlockedUrl(final String url) {
        try {
            final String host = UrlUtils.getHost(url);
            return isBlockedHost(host);
        } catch (MalformedURLException x) {
            x.toString();
            return false;
        }
    }

    // Checks the host and each of its parent domains against the blocked list.
    static public boolean isBlockedHost(final String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // Recursion drops the leftmost label, so "a.ads.example.com" checks itself, then
        // "ads.example.com", then "example.com". "com" has no dot and returns false, so a
        // single-label host never matches.
        int dotIndex = host.indexOf(".");
        if (dotIndex >= 0) {
            if (blockedHosts.contains(host) || ((dotIndex + 1 < host.length()) && isBlockedHost(host.substring(dotIndex + 1)))) {
                return true;
            }
        }
        return false;
    }

    static public void loadHosts(final Context context) throws IOException {
        final InputStream inputStream = context.getAssets().open("hosts");
        final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        final BufferedReader reader = new BufferedReader(inputStreamReader);
        String line;
        while ((line = reader.readLine()) != null) {
            blockedHosts.add(line);
        }
        reader.close();
        inputStreamReader.close();
        inputStream.close();
    }
}
