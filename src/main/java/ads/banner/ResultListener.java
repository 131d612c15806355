/*
 * Callback receiving a string result together with an integer index.
 */
package ads.banner;

public interface ResultListener {
    void onResult(String result, int index);
}
