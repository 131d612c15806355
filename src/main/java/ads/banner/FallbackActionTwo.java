/*
 * Empty AdsBaseAction that showAds uses for the refill load when no cached entry is showable.
 */
package ads.banner;

public final class FallbackActionTwo extends AdsBaseAction {
}
