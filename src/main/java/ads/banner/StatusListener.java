/*
 * Callback for start, stop, warning and error events; the last two carry a message string.
 */
package ads.banner;

public interface StatusListener {
    void onError(String str);

    void onStart();

    void onStop();

    void onWarning(String str);
}
