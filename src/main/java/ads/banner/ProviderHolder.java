/*
 * Holds a class reference; createDefault throws NullPointerException on every call.
 */
package ads.banner;

public abstract class ProviderHolder {
    public static final Class<?> targetClass = ProviderHolder.class;

    public static SdkProvider createDefault() {
        throw null;
    }
}
