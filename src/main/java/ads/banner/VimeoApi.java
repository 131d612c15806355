/*
 * Fetches a Vimeo player config over HTTP and turns it into a VimeoVideo. fetchVideo builds the
 * request and queues it on the shared OkHttpClient. On OkHttp's callback thread the body is
 * parsed, or the failure is kept. Every outcome, including a non-2xx status or a JSON error,
 * reaches the VimeoCallback through mainHandler on the main thread. getInstance creates the single
 * shared instance on its first call.
 */
package ads.banner;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads a Vimeo video's player config (GET {vimeo.player.url}/video/{id}/config, the system property
 * defaulting to https://player.vimeo.com) for its title, length, progressive streams and thumbnails.
 */
public class VimeoApi {
    private static VimeoApi instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static VimeoApi getInstance() {
        if (instance == null) {
            instance = new VimeoApi();
        }
        return instance;
    }

    /** referer, when not null, is sent as the Referer header (embed-only videos ask for it). */
    public void fetchVideo(String videoId, String referer, VimeoCallback callback) {
        Request.Builder builder = new Request.Builder()
                .url(System.getProperty("vimeo.player.url", "https://player.vimeo.com") + "/video/" + videoId + "/config");
        if (referer != null) {
            builder.addHeader("Referer", referer);
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response and its body on every path, including the
                // thrown status error.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        // Throwing here sends a 404 or 500 down the same onFailure route as a
                        // parse error.
                        throw new IOException("HTTP " + r.code());
                    }
                    // string() reads the whole body into memory before parsing.
                    VimeoVideo video = parse(new JSONObject(r.body().string()));
                    mainHandler.post(() -> callback.onSuccess(video));
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onFailure(e));
                }
            }
        });
    }

    /**
     * Needs video, video.title and request.files.progressive with quality and url in each entry; a
     * missing one throws JSONException. Two streams with the same quality keep only the later URL.
     * Thumbs are optional and leave an empty map, and a missing duration becomes 0 through
     * optLong.
     */
    private static VimeoVideo parse(JSONObject config) throws Exception {
        JSONObject video = config.getJSONObject("video");
        Map<String, String> urls = new HashMap<>();
        JSONArray progressive = config.getJSONObject("request").getJSONObject("files").getJSONArray("progressive");
        for (int i = 0; i < progressive.length(); i++) {
            JSONObject stream = progressive.getJSONObject(i);
            urls.put(stream.getString("quality"), stream.getString("url"));
        }
        Map<String, String> thumbs = new HashMap<>();
        JSONObject thumbJson = video.optJSONObject("thumbs");
        if (thumbJson != null) {
            for (Iterator<String> keys = thumbJson.keys(); keys.hasNext(); ) {
                String key = keys.next();
                thumbs.put(key, thumbJson.getString(key));
            }
        }
        return new VimeoVideo(video.getString("title"), video.optLong("duration"), urls, thumbs);
    }
}
