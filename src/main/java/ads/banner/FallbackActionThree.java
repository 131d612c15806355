/*
 * Empty AdsBaseAction that showAds uses for the refill load after showing leaves the cache empty.
 */
package ads.banner;

public final class FallbackActionThree extends AdsBaseAction {
}
