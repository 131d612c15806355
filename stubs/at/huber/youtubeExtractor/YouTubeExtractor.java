// Replacement for at.huber.youtubeExtractor: reads a video's watch page from the server the system
// property youtube.base.url names (default https://www.youtube.com), takes its ytInitialPlayerResponse
// JSON and hands its stream formats (keyed by itag) and video details to onExtractionComplete on the
// main thread. Streams that come only with a signatureCipher (no plain url) are skipped.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class YouTubeExtractor extends AsyncTask<String, Void, SparseArray<YtFile>> {
    private static final Pattern VIDEO_ID = Pattern.compile("[?&]v=([^&#]+)");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private VideoMeta videoMeta;

    public YouTubeExtractor(Context context) {
    }

    /** Starts the extraction of a watch URL ("...watch?v=ID"). */
    public void extract(String youtubeLink) {
        execute(youtubeLink);
    }

    /** ytFiles is null when nothing could be read. */
    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    @Override
    protected void onPostExecute(SparseArray<YtFile> ytFiles) {
        onExtractionComplete(ytFiles, videoMeta);
    }

    @Override
    protected SparseArray<YtFile> doInBackground(String... params) {
        Matcher matcher = VIDEO_ID.matcher(params[0]);
        if (!matcher.find()) {
            return null;
        }
        String baseUrl = System.getProperty("youtube.base.url", "https://www.youtube.com");
        Request request = new Request.Builder().url(baseUrl + "/watch?v=" + matcher.group(1)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            String page = response.body().string();
            int start = page.indexOf("ytInitialPlayerResponse");
            if (start < 0) {
                return null;
            }
            JSONObject player = (JSONObject) new JSONTokener(page.substring(page.indexOf('{', start))).nextValue();
            JSONObject details = player.getJSONObject("videoDetails");
            JSONArray thumbnails = details.getJSONObject("thumbnail").getJSONArray("thumbnails");
            videoMeta = new VideoMeta(details.getString("title"), details.optLong("lengthSeconds"),
                    thumbnails.getJSONObject(thumbnails.length() - 1).getString("url"));
            SparseArray<YtFile> files = new SparseArray<>();
            JSONObject streamingData = player.optJSONObject("streamingData");
            if (streamingData != null) {
                addFormats(files, streamingData.optJSONArray("formats"));
                addFormats(files, streamingData.optJSONArray("adaptiveFormats"));
            }
            return files.size() == 0 ? null : files;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void addFormats(SparseArray<YtFile> files, JSONArray formats) throws JSONException {
        if (formats == null) {
            return;
        }
        for (int i = 0; i < formats.length(); i++) {
            JSONObject format = formats.getJSONObject(i);
            if (!format.has("url")) {
                continue;
            }
            // e.g. video/mp4; codecs="avc1.42001E, mp4a.40.2"
            String mimeType = format.getString("mimeType");
            String type = mimeType.split(";")[0];
            String[] codecs = mimeType.replaceFirst(".*codecs=\"([^\"]*)\".*", "$1").split(",\\s*");
            // Only streams that carry sound have an audioQuality; the sound codec is listed last.
            boolean hasAudio = format.has("audioQuality");
            int audioBitrate = !hasAudio ? -1 : type.startsWith("audio/") ? format.optInt("bitrate") / 1000 : 0;
            files.put(format.getInt("itag"), new YtFile(
                    new Format(type.substring(type.indexOf('/') + 1), format.optInt("height", -1),
                            hasAudio ? codecs[codecs.length - 1] : null, audioBitrate),
                    format.getString("url")));
        }
    }
}
