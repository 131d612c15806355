package ads.banner;

/**
 * Receives log messages.
 *
 */
public interface LogSink {
    /**
     * Log the message to the interface
     */
    void log(String tag,String message);

    /**
     * Return a boolean indicating whether log statements should be forwarded for
     * the given debugging level.
     *
     * @param level the log level
     * @return whether log statements should be forwarded
     */
    boolean isLoggable(int level);
}
