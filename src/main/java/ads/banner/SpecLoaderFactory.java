/*
 * Holds a key, two encoders, a decoder and a cacheable flag as immutable settings. createLoader
 * builds a new SpecLoader for each source and cache pair and passes this factory to it, so every
 * loader reads the same settings through the getters.
 */
package ads.banner;

public class SpecLoaderFactory implements ContentModel {
    public final SpecEncoder primaryEncoder;
    public final String key;
    public final SpecEncoder secondaryEncoder;
    public final SpecDecoder decoder;
    public final boolean cacheable;

    /**
     * Stores every argument as given, without null checks.
     */
    public SpecLoaderFactory(String key, SpecEncoder primaryEncoder, SpecEncoder secondaryEncoder, SpecDecoder decoder,
                      boolean cacheable) {
        this.key = key;
        this.primaryEncoder = primaryEncoder;
        this.secondaryEncoder = secondaryEncoder;
        this.decoder = decoder;
        this.cacheable = cacheable;
    }

    @Override
    public LinkedNode createLoader(SpecSource srcFile, SpecCache cacheDir) {
        return new SpecLoader(srcFile, cacheDir, this);
    }

    public SpecEncoder getPrimaryEncoder() {
        return primaryEncoder;
    }

    public String getKey() {
        return key;
    }

    public SpecEncoder getSecondaryEncoder() {
        return secondaryEncoder;
    }

    public SpecDecoder getDecoder() {
        return decoder;
    }

    public boolean isCacheable() {
        return cacheable;
    }
}
