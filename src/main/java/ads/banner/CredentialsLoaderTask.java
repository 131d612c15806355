package ads.banner;

import android.content.Context;
import android.os.AsyncTask;

/** Loads (or makes, the first time) the phone's remote identity off the main thread, then hands it to onPostExecute. */
public class CredentialsLoaderTask extends AsyncTask<Context, Void, CertificateStore> {
    @Override
    protected CertificateStore doInBackground(Context... contexts) {
        try {
            return CertificateStore.load(contexts[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
