/*
 * AsyncTask that loads media objects for the activity on a worker thread and hands the resulting
 * list to the callback on completion.
 */
package ads.banner;

import android.app.Activity;
import android.os.AsyncTask;

import com.gardelia.to.smart.tv.models.MediaObject;

import java.util.ArrayList;

public class MediaLoadTask extends AsyncTask<Void, Void, ArrayList<MediaObject>> {
    public Activity activity;
    public MediaLoadCallback callback;

    public MediaLoadTask(Activity activity, MediaLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public ArrayList<MediaObject> doInBackground(Void... voids) {

        try {
            return ActivityTransition.loadMediaObjects(activity);
        } catch (Exception e) {
            e.printStackTrace();
            // error runs here on the worker thread. An empty list is still returned, so onLoaded
            // also fires afterwards on the UI thread.
            if (callback != null)
                callback.error(e.toString());
        }

        return new ArrayList<>();
    }

    @Override
    public void onPostExecute(ArrayList<MediaObject> mediaList) {
        super.onPostExecute(mediaList);

        if (callback != null)
            callback.onLoaded(mediaList);
    }
}
