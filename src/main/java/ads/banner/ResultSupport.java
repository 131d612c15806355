/*
 * Forwards createFailure to Kotlin's ResultKt, which gives Java code a failed Result value.
 */
package ads.banner;

import kotlin.ResultKt;

/** kotlin.ResultKt.createFailure under another name. */
public final class ResultSupport {
    private ResultSupport() {
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
