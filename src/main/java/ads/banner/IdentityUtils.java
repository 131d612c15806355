package ads.banner;

/**
 * Returns its argument unchanged, for any type.
 */
public abstract class IdentityUtils {
    public static <T> T identity(T value) {
        return value;
    }
}
