/*
 * Abstract Runnable base with no members; subclasses supply run().
 */
package ads.banner;

public abstract class AbstractRunnable implements Runnable {
}
