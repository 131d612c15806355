/*
 * Fetches the inherited url with one GET request, using 6000 ms connect and read timeouts, and
 * reads the body in 4096-byte chunks into a ByteArrayOutputStream that is returned inside a
 * ValueHolder. The connection is always disconnected in finally, and IOExceptions propagate to the
 * caller.
 */
package ads.banner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUrlFetcher extends UrlFetcher {
    public HttpUrlFetcher(String url) {
        super(url, null);
    }

    @Override
    public ValueHolder fetch() throws IOException {
        HttpURLConnection con = null;
        // Created only when the first bytes arrive, so an empty body returns a holder whose value
        // is null.
        ByteArrayOutputStream os = null;
        try {
            URL u = new URL(url);
            con = (HttpURLConnection) u.openConnection();
            con.setRequestProperty("User-Agent", "Jaku");
            con.setConnectTimeout(6000);
            con.setReadTimeout(6000);
            con.setRequestMethod("GET");
            InputStream is = con.getInputStream();
            con.connect();
            byte[] buffer = new byte[4096];
            int read;
            // The loop stops when read returns 0 or -1.
            while ((read = is.read(buffer)) > 0) {
                if (os == null) {
                    os = new ByteArrayOutputStream();
                }
                os.write(buffer, 0, read);
            }
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }

        ValueHolder holder = new ValueHolder();
        holder.setValue(os);
        return holder;
    }
}
