/*
 * Wraps android.util.Log at the debug, info, warn and error levels, and keeps metrics in a
 * Recorder. Counters and measured times add up per name in values, while timer start times wait in
 * started until they are stopped or removed. A RECORD event logs the totals under the tag
 * "Metrics" and then clears them. With a null recorder, recordMetric does nothing, but metric logs
 * the value instead.
 */
package ads.banner;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Logger of the WhisperLink (Fire TV) code: android.util.Log lines plus simple counters and timers. */
public final class Log2 {
    private Log2() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void exception(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static Metrics.Recorder metrics() {
        return new Metrics.Recorder();
    }

    /** Applies one metric event to the recorder; RECORD writes out and clears what it holds. */
    public static void recordMetric(Metrics.Recorder recorder, String name, Metrics.MetricType type, long value) {
        // With no recorder every metric event is dropped, including timer starts, so a later
        // STOP_TIMER on a real recorder finds no start.
        if (recorder == null) {
            return;
        }
        switch (type) {
            case COUNTER:
                recorder.add(name, value);
                break;
            case START_TIMER:
                // Start times are kept in microseconds (nanoTime / 1000). A second START_TIMER for
                // the same name overwrites the earlier start.
                recorder.started.put(name, System.nanoTime() / 1000);
                break;
            case STOP_TIMER:
                // Removing the start means each start is counted at most once, and a STOP_TIMER
                // with no pending start adds nothing. Example: a start at 5_000 µs and a stop at
                // 7_500 µs add 2_500 to that name's total.
                Long start = recorder.started.remove(name);
                if (start != null) {
                    recorder.add(name, System.nanoTime() / 1000 - start);
                }
                break;
            case REMOVE_TIMER:
                recorder.started.remove(name);
                break;
            case RECORD:
                // RECORD clears only values, not started, so timers still running survive the
                // flush and are added after it.
                Log.d("Metrics", recorder.values.toString());
                recorder.values.clear();
                break;
        }
    }

    /** Adds a measured time (µs) under name, to the recorder when there is one, else to the log. */
    public static void metric(Metrics.Recorder recorder, String name, Metrics.Operation operation, long value) {
        if (recorder != null) {
            recorder.add(name, value);
        } else {
            // With no recorder the value goes straight to the log, for example "ADD_TIMER
            // load=1200".
            Log.d("Metrics", operation + " " + name + "=" + value);
        }
    }

    public static final class Metrics {
        private Metrics() {
        }

        public enum MetricType {
            COUNTER, START_TIMER, STOP_TIMER, REMOVE_TIMER, RECORD
        }

        public enum Operation {
            ADD_TIMER
        }

        public static final class Recorder {
            /**
             * values maps a name to its running total; started maps a name to a pending start time
             * in µs.
             */
            final Map<String, Long> values = new HashMap<>();
            final Map<String, Long> started = new HashMap<>();

            void add(String name, long value) {
                Long old = values.get(name);
                // Sums into the existing total: add("x", 3) then add("x", 4) leaves 7 under "x".
                values.put(name, old == null ? value : old + value);
            }
        }
    }
}
