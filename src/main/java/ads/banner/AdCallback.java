/*
 * Receives ad events through a single callback, one AdEvent per call.
 */
package ads.banner;

public interface AdCallback {
    void onEvent(AdEvent event);
}
