/*
 * doInBackground fetches the link with OkHttp and rejects a non-success status or a body whose
 * first line lacks #EXTM3U. It then pairs each #EXTINF line with the next non-comment line as its
 * stream URL. A failure returns null and leaves a message in error, and onPostExecute, on the main
 * thread, sends either the list or that message to the callback.
 */
package app.shared.common;

import android.content.Context;
import android.os.AsyncTask;

import com.gardelia.to.smart.tv.models.IPTVObject;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads an M3U playlist and reads its channels (#EXTINF name and tvg-logo, then the stream URL). */
public class PlaylistLoader extends AsyncTask<Void, Void, ArrayList<IPTVObject>> {
    private static final Pattern LOGO = Pattern.compile("tvg-logo=\"([^\"]*)\"");
    private final String link;
    private final Callback callback;
    private String error;

    public interface Callback {
        void onLoaded(ArrayList<IPTVObject> items);

        void onError(String error);
    }

    public PlaylistLoader(String link, Context context, Callback callback) {
        this.link = link;
        this.callback = callback;
    }

    @Override
    protected ArrayList<IPTVObject> doInBackground(Void... voids) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(link).build()).execute()) {
            if (!response.isSuccessful()) {
                error = "HTTP " + response.code();
                return null;
            }
            // Splits on LF or CRLF, so playlists with either line ending parse the same.
            String[] lines = response.body().string().split("\r?\n");
            if (lines.length == 0 || !lines[0].trim().startsWith("#EXTM3U")) {
                error = "Not an M3U playlist";
                return null;
            }
            ArrayList<IPTVObject> items = new ArrayList<>();
            String info = null;
            for (String raw : lines) {
                String line = raw.trim();
                // A later #EXTINF overwrites an unused one; other # lines and blank lines leave it
                // pending.
                if (line.startsWith("#EXTINF")) {
                    info = line;
                } else if (!line.isEmpty() && !line.startsWith("#") && info != null) {
                    // The name follows the first comma after the attributes (whose values are quoted).
                    String name = info.substring(nameComma(info) + 1).trim();
                    Matcher logo = LOGO.matcher(info);
                    // A missing tvg-logo gives an empty string, not null.
                    items.add(new IPTVObject(name, logo.find() ? logo.group(1) : "", line));
                    // Clearing info means a URL line with no #EXTINF of its own is skipped.
                    info = null;
                }
            }
            return items;
        } catch (Exception e) {
            // getMessage may be null, and String.valueOf then gives the text null.
            error = String.valueOf(e.getMessage());
            return null;
        }
    }

    /**
     * Finds the first comma outside double quotes: in #EXTINF:-1 tvg-logo="a,b.png",News the
     * quoted comma is skipped and the name is News. With no such comma it returns -1, and
     * substring(0) makes the whole line the name.
     */
    private static int nameComma(String info) {
        boolean quoted = false;
        for (int i = 0; i < info.length(); i++) {
            char c = info.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onPostExecute(ArrayList<IPTVObject> items) {
        if (items != null) {
            callback.onLoaded(items);
        } else {
            callback.onError(error);
        }
    }
}
