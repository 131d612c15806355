package ads.banner;

/** Shared no-op functions. */
public final class Functions {
    public static final Runnable EMPTY_RUNNABLE = () -> { };

    private Functions() {
    }
}
