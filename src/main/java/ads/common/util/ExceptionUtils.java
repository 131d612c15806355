package ads.common.util;

import kotlin.ExceptionsKt;

/** Kotlin's stackTraceToString under the name the ad widget uses. */
public final class ExceptionUtils {
    public static String stackTraceString(Throwable throwable) {
        return ExceptionsKt.stackTraceToString(throwable);
    }
}
