package ads.banner;

/** Kotlin's compareValues for two ints. */
public final class IntCompare {
    private IntCompare() {
    }

    public static int compareValues(int first, int second) {
        return Integer.compare(first, second);
    }
}
