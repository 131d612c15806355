package ads.banner;

import android.util.Log;

import java.util.Arrays;

/** Error log of the background/UI posters (ThreadHelper): a message and what went wrong. */
public final class vm0 {
    private vm0() {
    }

    public static void b(String message, Object... args) {
        if (args.length == 1 && args[0] instanceof Throwable) {
            Log.e("ThreadHelper", message, (Throwable) args[0]);
        } else {
            Log.e("ThreadHelper", message + (args.length > 0 ? " " + Arrays.toString(args) : ""));
        }
    }
}
