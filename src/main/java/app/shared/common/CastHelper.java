package app.shared.common;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prepares an image for casting: downloads it, copies a local file to a name a URL can carry, or
 * re-saves it as a plain JPEG (rotated by the player's angle). Results are local file paths, or
 * null when the step failed, handed to the callback on the main thread; CastMediaActivity then serves them with MediaServer.
 */
public final class CastHelper {
    public static final CastHelper INSTANCE = new CastHelper();

    /** The largest side a re-saved image keeps. */
    private static final int MAX_SIDE = 1920;

    private CastHelper() {
    }

    /** Downloads url with the system DownloadManager into the app's pictures folder. */
    public void downloadImage(String url, Context context, DownloadManager downloadManager, DownloadCallback callback) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "cast_" + System.currentTimeMillis() + ".jpg");
        long id = downloadManager.enqueue(new DownloadManager.Request(Uri.parse(url)).setDestinationUri(Uri.fromFile(file)));
        ContextCompat.registerReceiver(context.getApplicationContext(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) return;
                receiverContext.unregisterReceiver(this);
                boolean ok = false;
                try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id))) {
                    ok = cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
                }
                callback.onResult(ok ? file.getAbsolutePath() : null);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
    }

    /** Copies a local file whose path has spaces to the cache under a name without them. */
    public void prepareLocal(Context context, String path, StringCallback callback) {
        new Thread(() -> {
            try {
                File copy = new File(context.getCacheDir(), new File(path).getName().replace(" ", "_"));
                try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                deliver(callback::onResult, copy.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                deliver(callback::onResult, null);
            }
        }).start();
    }

    /** Re-saves the image (a path or URL) as a JPEG of at most MAX_SIDE pixels, for a TV that refused it. */
    public void retryWithFallback(String path, Context context, StringCallback callback) {
        save(path, 0f, context, callback::onResult);
    }

    /** Re-saves the image (a path or URL) turned by rotation degrees. */
    public void rotateAndSave(String path, float rotation, Context context, LinkCallback callback) {
        save(path, rotation, context, callback::onResult);
    }

    private void save(String path, float rotation, Context context, LinkCallback callback) {
        new Thread(() -> {
            try {
                Bitmap bitmap = Glide.with(context.getApplicationContext()).asBitmap().load(path).downsample(DownsampleStrategy.CENTER_INSIDE).submit(MAX_SIDE, MAX_SIDE).get();
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                File file = new File(context.getCacheDir(), "cast_" + (int) rotation + "_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                deliver(callback, file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                deliver(callback, null);
            }
        }).start();
    }

    private static void deliver(LinkCallback callback, String link) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(link));
    }
}
