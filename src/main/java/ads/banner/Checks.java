/*
 * Argument, null and state checks that each forward to Guava's Preconditions, plus a null-tolerant
 * equality test through Guava's Objects.equal. The Message variants attach an error object to the
 * thrown exception. The Format variants pass a template with arguments that Guava formats only
 * when the check fails.
 */
package ads.banner;

import com.google.common.base.Preconditions;

/**
 * Simple static methods to be called at the start of your own methods to verify
 * correct arguments and state.
 */
public abstract class Checks {
    public static void checkArgument(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    public static void checkArgumentMessage(boolean expression, Object errorMessage) {
        Preconditions.checkArgument(expression, errorMessage);
    }

    public static void checkArgumentFormat(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        Preconditions.checkArgument(expression, errorMessageTemplate, errorMessageArgs);
    }

    /**
     * Returns the reference unchanged when it is non-null, so a call can wrap an assignment; a
     * null reference throws NullPointerException.
     */
    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> T checkNotNullMessage(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    public static <T> T checkNotNullFormat(T reference, String errorMessageTemplate, Object... errorMessageArgs) {
        return Preconditions.checkNotNull(reference, errorMessageTemplate, errorMessageArgs);
    }

    public static void checkState(boolean expression) {
        Preconditions.checkState(expression);
    }

    public static void checkStateFormat(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        Preconditions.checkState(expression, errorMessageTemplate, errorMessageArgs);
    }

    /**
     * True when both are null or when first.equals(second); a null argument never throws.
     */
    public static boolean areEqual(Object first, Object second) {
        return com.google.common.base.Objects.equal(first, second);
    }
}
