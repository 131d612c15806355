package ads.banner;

/**
 * An AdsCallback to subclass or instantiate where a placement wants only some events.
 */
public class AdsBaseAction implements AdsCallback {
}
