/*
 * A fixed set of four stream event kinds, with an explicit empty private constructor.
 */
package ads.banner;

public enum StreamEventType {
    ERRORCODE,
    CONTENTPLAYHEAD,
    CACHEBUSTING,
    ASSETURI;
    
    private StreamEventType() {
    }
}
