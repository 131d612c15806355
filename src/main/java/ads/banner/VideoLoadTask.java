/*
 * Queries MediaStore for external-storage videos on a worker thread, newest first, and hands the
 * list to the callback on the main thread.
 */
package ads.banner;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.gardelia.to.smart.tv.models.MediaObject;

import java.util.ArrayList;

/** Loads the device's videos from MediaStore, newest first, like MediaLoadTask does for photos. */
public class VideoLoadTask extends AsyncTask<Void, Void, ArrayList<MediaObject>> {
    public Activity activity;
    public MediaLoadCallback callback;

    public VideoLoadTask(Activity activity, MediaLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public ArrayList<MediaObject> doInBackground(Void... voids) {
        ArrayList<MediaObject> list = new ArrayList<>();
        // The column order sets the indices read below: 0 is the display name, 1 the file path and
        // 2 the duration in milliseconds.
        String[] projection = {MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        // try-with-resources closes the cursor, and a null cursor is allowed there and just yields
        // an empty list.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // The display name fills both of the first two MediaObject arguments.
                list.add(new MediaObject(cursor.getString(0), cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
            }
        } catch (Exception e) {
            // The rows read before the failure are still returned, so the callback gets error here
            // on the worker thread and later onLoaded with that partial list.
            e.printStackTrace();
            if (callback != null) callback.error(e.toString());
        }
        return list;
    }

    @Override
    public void onPostExecute(ArrayList<MediaObject> mediaList) {
        super.onPostExecute(mediaList);
        if (callback != null) callback.onLoaded(mediaList);
    }
}
