package ads.banner;

/** Records an exception as suppressed by another (Kotlin's platform addSuppressed) for ExceptionsKt. */
public final class ThrowableReporter {
    public static final ThrowableReporter implementation = new ThrowableReporter();

    private ThrowableReporter() {
    }

    public void addSuppressed(Throwable throwable, Throwable exception) {
        throwable.addSuppressed(exception);
    }
}
