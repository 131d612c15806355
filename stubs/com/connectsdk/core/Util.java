// Replacement for the Connect SDK: Util, runs listener callbacks on the main (UI) thread and commands on a worker.
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Util {
    // One worker, so commands reach the device in the order they were given.
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private Util() {
    }

    /** Posts to the main looper; with no main looper (plain JVM) runs at once. */
    public static void runOnUI(Runnable runnable) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            runnable.run();
        } else {
            new Handler(main).post(runnable);
        }
    }

    public static void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }
}
