/*
 * Queries MediaStore off the main thread for audio marked as music, sorted by title ascending, and
 * builds one MediaAudio per row from title, artist, file path and duration. An exception is kept
 * as text in loadError, and the rows read before it are still returned. onPostExecute then reports
 * either the error or the list, never both.
 */
package ads.banner;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.gardelia.to.smart.tv.models.MediaAudio;

import java.util.ArrayList;

/** Loads the device's songs from MediaStore, sorted by title. */
public class AudioLoadTask extends AsyncTask<Void, Void, ArrayList<MediaAudio>> {
    public Activity activity;
    public AudioLoadListener listener;
    private String loadError;

    public AudioLoadTask(Activity activity, AudioLoadListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public ArrayList<MediaAudio> doInBackground(Void... voids) {
        ArrayList<MediaAudio> list = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE + " ASC")) {
            // A null cursor ends the loop at once, so the result is an empty list and no error.
            while (cursor != null && cursor.moveToNext()) {
                list.add(new MediaAudio(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadError = e.toString();
        }
        return list;
    }

    @Override
    public void onPostExecute(ArrayList<MediaAudio> mediaAudios) {
        super.onPostExecute(mediaAudios);
        if (listener == null) return;
        // The error takes priority over the list, even when the list is partly filled.
        if (loadError != null) listener.error(loadError);
        else listener.onLoaded(mediaAudios);
    }
}
