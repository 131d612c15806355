// Stand-in TV (test/run tool, not part of the app): fetches a media URL it was told to show or play, as a TV would,
// and logs "FETCH <url> -> <status>, <n> bytes".
package standin.tv;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class MediaFetcher {
    private MediaFetcher() {
    }

    static void fetch(StandInTv tv, String url) {
        if (url == null || !url.startsWith("http")) return;
        Thread t = new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(15000);
                int code = connection.getResponseCode();
                long total = 0;
                try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; in != null && (n = in.read(buffer)) > 0; ) total += n;
                }
                tv.log("FETCH " + url + " -> " + code + ", " + total + " bytes");
            } catch (Exception e) {
                tv.log("FETCH " + url + " -> failed: " + e);
            }
        }, "stand-in-fetch");
        t.setDaemon(true);
        t.start();
    }
}
