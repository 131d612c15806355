/*
 * Runs the AppSharePre read in doInBackground and hands the list to the callback in onPostExecute,
 * on the main thread; as with any AsyncTask, each instance can be executed only once.
 */
package app.shared.common;

import android.content.Context;
import android.os.AsyncTask;

import com.gardelia.to.smart.tv.models.IPTVlink;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;

import java.util.ArrayList;

/** Reads the saved IPTV links (newest first) off the main thread. */
public class LinksLoader extends AsyncTask<Void, Void, ArrayList<IPTVlink>> {
    private final Context context;
    private final Callback callback;

    public interface Callback {
        void onLoaded(ArrayList<IPTVlink> links);
    }

    public LinksLoader(Context context, Callback callback) {
        // Keeps the application context, so the running task holds no reference to the caller's
        // Activity.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    protected ArrayList<IPTVlink> doInBackground(Void... voids) {
        return AppSharePre.getInstanceFor(context).getIptvLinksReversed();
    }

    @Override
    protected void onPostExecute(ArrayList<IPTVlink> links) {
        callback.onLoaded(links);
    }
}
