/*
 * Logger that discards debug and error output beyond reading BuildConfig.DEBUG. Warnings pass
 * through warnOnce, which records each distinct message in a static set shared by every instance.
 * A repeated message returns early, and the set grows with each new message.
 */
package ads.banner;

import java.util.HashSet;
import java.util.Set;

public class DefaultLogger implements Logger {
    public static final Set<String> loggedMessages = new HashSet();

    public void logDebug(String message, Throwable throwable) {
        boolean isDebug = BuildConfig.DEBUG;
    }

    @Override
    public void debug(String message) {
        logDebug(message, null);
    }

    @Override
    public void error(String message, Throwable throwable) {
        boolean isDebug = BuildConfig.DEBUG;
    }

    @Override
    public void warn(String message) {
        warnOnce(message, null);
    }

    @Override
    public void warnOnce(String message, Throwable throwable) {
        if (loggedMessages.contains(message)) {
            return;
        }
        loggedMessages.add(message);
    }
}
