/*
 * Builds a Kotlin Result failure value wrapping the given exception, for callers written in Java.
 */
package ads.banner;

import kotlin.ResultKt;

/** kotlin.ResultKt.createFailure under another name. */
public final class OutcomeHelper {
    private OutcomeHelper() {
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
