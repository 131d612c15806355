/*
 * HTTP call contract over OkHttp requests and responses, offering synchronous or queued execution,
 * cancellation, and a Factory that creates calls from requests.
 */
package ads.banner;

import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.Request;

public interface Call extends Cloneable {
    Request request();

     Response execute();

     void enqueue(Callback responseCallback);

     void cancel();

     boolean isCanceled();

     interface Factory {
         Call newCall(Request request);
    }
}
