/*
 * Holds two shared posters that run Runnables through Android Handlers. One is tied to a private
 * background thread with its own Looper, the other to the thread that calls init. init must run
 * before either static field is used. It builds the background poster first and blocks until that
 * thread's handler exists. Each post wraps the Runnable, so a Throwable it throws is passed to
 * vm0.b rather than escaping into the Looper.
 */
package com.gardelia.to.smart.tv.ui.activities.function.remote.remoteroku.audio.remoteaudio;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import ads.banner.vm0;

public abstract class ThreadHelper {
    public static BackgroundThread backgroundThread;
    public static UiThread2 uiThread;


    /**
     * The handler field decides which thread runs posted work; BackgroundThread replaces it from
     * inside its own thread.
     */
    public static abstract class ThreadPoster {
        public Handler handler;


        public class DelayedRunnable implements Runnable {
            public final Runnable runnable;

            public DelayedRunnable(ThreadHelper.ThreadPoster threadposter, Runnable runnable1) {
                runnable = runnable1;
            }

            @Override
            public void run() {
                // Catching Throwable keeps a failing task from ending the Looper that runs it.
                try {
                    runnable.run();
                    return;
                } catch (Throwable throwable) {
                    vm0.b("Exception", throwable);
                }
            }
        }


        public class TimedRunnable implements Runnable {
            public final Runnable runnable;

            public TimedRunnable(ThreadHelper.ThreadPoster threadposter, Runnable runnable1) {
                runnable = runnable1;
            }

            @Override
            public void run() {
                try {
                    runnable.run();
                    return;
                } catch (Throwable throwable) {
                    vm0.b("Exception", throwable);
                }
            }
        }


        /**
         * new Handler() binds to the calling thread's Looper, so the thread that builds the poster
         * runs its tasks.
         */
        public ThreadPoster() {
            handler = new Handler();
        }

        public void post(Runnable runnable) {
            postDelayed(runnable, 0);
        }

        /**
         * The delay i is in milliseconds; a null runnable fails at once, not later when the
         * Handler would run it.
         */
        public final void postDelayed(Runnable runnable, int i) {
            if (runnable == null) {
                throw new IllegalArgumentException("thread is null");
            } else {
                handler.postDelayed(new DelayedRunnable(this, runnable), i);
                return;
            }
        }

        /**
         * i is an offset from the current uptime in milliseconds; for example, i = 500 schedules
         * the task 500 ms after now.
         */
        public final void postAtTime(Runnable runnable, int i) {
            if (runnable == null) {
                throw new IllegalArgumentException("thread is null");
            }
            // The runnable itself is used as the token for the posted message
            if (!handler.postAtTime(new TimedRunnable(this, runnable), runnable, i + SystemClock.uptimeMillis())) {
                // A false result means the Handler did not queue the task, so it is dropped and
                // only reported.
                vm0.b("postAtTime returned false", new Object[0]);
            }
        }

    }


    public static final class BackgroundThread extends ThreadPoster {
        public final Runnable looperRunnable;
        public Thread thread;


        public class LooperRunnable implements Runnable {

            @Override
            public void run() {
                // Looper.prepare must come before new Handler(), which binds to this thread's
                // Looper.
                Looper.prepare();
                // The handler is set under the lock and waiters are woken, so the constructor sees
                // it only once it exists.
                synchronized (BackgroundThread.this) {
                    handler = new Handler();
                    BackgroundThread.this.notifyAll();
                }
                Looper.loop();
            }

        }


        public BackgroundThread() {
            thread = null;
            handler = null;
            looperRunnable = new LooperRunnable();
            thread = new Thread(looperRunnable, "NON-UI");
            // Daemon, so this thread does not keep the JVM alive.
            thread.setDaemon(true);
            thread.start();
            // Wait until a handler is available
            synchronized (this) {
                // Waiting in a loop on the condition covers spurious wakeups and interrupts.
                while (handler == null) {
                    try {
                        wait();
                    } catch (InterruptedException interruptedexception) {
                        vm0.b("Exception", interruptedexception);
                    }
                }
            }
        }
    }

    public static final class UiThread2 extends ThreadPoster {
        public UiThread2() {
            // Renames whichever thread calls init to UI; its handler comes from the base
            // constructor on that same thread.
            Thread.currentThread().setName("UI");
        }
    }


    public static final void init() {
        backgroundThread = new BackgroundThread();
        uiThread = new UiThread2();
    }

}
