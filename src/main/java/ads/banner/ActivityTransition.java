package ads.banner;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import ads.banner.common.MediaLoadListener;
import com.gardelia.to.smart.tv.models.MediaObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The slide transition that the screens play when one opens another, and the small media helpers
 * they share: the device's photos from MediaStore, the item behind a shared URI, and the duration
 * and size texts.
 */
public final class ActivityTransition {

    private ActivityTransition() {
    }

    public static void applyTransition(Activity activity) {
        if (activity != null) activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public static void apply(Activity activity) {
        applyTransition(activity);
    }

    public static void applyEnter(Activity activity) {
        applyTransition(activity);
    }

    public static void applyEnterTransition(Activity activity) {
        applyTransition(activity);
    }

    public static void applyOpenAnimation(Activity activity) {
        applyTransition(activity);
    }

    public static void applyOpenTransition(Activity activity) {
        applyTransition(activity);
    }

    public static void animateOpen(Activity activity) {
        applyTransition(activity);
    }

    public static void animateStart(Activity activity) {
        applyTransition(activity);
    }

    public static void setup(Activity activity) {
        applyTransition(activity);
    }

    public static void prepare(Activity activity) {
        applyTransition(activity);
    }

    public static void exit(Activity activity) {
        applyTransition(activity);
    }

    /** The device's photos, newest first: title and name are the file name, the path its file. */
    public static ArrayList<MediaObject> loadMediaObjects(Activity activity) {
        ArrayList<MediaObject> list = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                list.add(new MediaObject(cursor.getString(0), cursor.getString(0), cursor.getString(1)));
            }
        }
        return list;
    }

    /** The one item behind a shared URI: its display name, and its file path where MediaStore has one. */
    public static void loadMedia(Activity activity, Uri uri, MediaLoadListener listener) {
        String name = uri.getLastPathSegment();
        String path = uri.toString();
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (nameIndex >= 0 && cursor.getString(nameIndex) != null) name = cursor.getString(nameIndex);
                if (dataIndex >= 0 && cursor.getString(dataIndex) != null) path = cursor.getString(dataIndex);
            }
        } catch (Exception ignored) {
            // A file:// URI has no provider to ask: its name and path stay as read from the URI.
        }
        ArrayList<MediaObject> list = new ArrayList<>();
        list.add(new MediaObject(name, name, path));
        listener.onMediaLoaded(list);
    }

    /** Milliseconds as m:ss, or h:mm:ss from one hour on. */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** Bytes as B, KB, MB or GB with one decimal. */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) return bytes + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = -1;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }
}
