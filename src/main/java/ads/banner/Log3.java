/*
 * Logging helpers whose shown bodies only apply the Kotlin null check to message, throwing if it
 * is null. tag and prefix are shared mutable statics, and INSTANCE serves the non-static log.
 */
package ads.banner;

import kotlin.jvm.internal.Intrinsics;

public final class Log3 {
    public static final Log3 INSTANCE = new Log3();
    public static String tag = "";

    public static String prefix = "";

    public static final void logMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
    }

    public static final void logError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
    }

    public final void log(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
