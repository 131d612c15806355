package ads.banner;

/**
 * Static helpers of Kotlin's Result (an inline class, so its value is the plain object or a failure
 * made by kotlin.ResultKt.createFailure) under the names the ads.banner files call.
 */
public final class Result {
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    private Result() {
    }

    public static Object constructorImpl(Object value) {
        return value;
    }

    public static Object success(Object value) {
        return value;
    }

    public static Object wrap(Object value) {
        return value;
    }

    public static Object of(Object value) {
        return value;
    }

    public static Object b(Object value) {
        return value;
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }

    public static Throwable d(Object result) {
        return exceptionOrNull(result);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
