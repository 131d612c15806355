package ads.banner;

/** Kotlin's Result under the name AdMobBannerManager uses; values are plain objects or failures as in Result. */
public final class Outcome {
    public static final Companion Companion = new Companion();

    private Outcome() {
    }

    public static Object wrap(Object value) {
        return value;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
