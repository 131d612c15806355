package ads.banner;

/**
 * Declares reset(), a boolean test of an int input, and a long count; implementations define what
 * each means.
 */
public interface ResettableCounter {
    void reset();

    boolean matches(int input);

    long count();
}
