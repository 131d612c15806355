/*
 * Empty AdsBaseAction that showAds uses as the listener for its refill load when the cache is
 * empty.
 */
package ads.banner;

public final class FallbackActionOne extends AdsBaseAction {
}
