/*
 * Provides shared thread infrastructure: a cached worker pool and a one-thread scheduled "main"
 * executor. Both make their threads through PrefixedThreadFactory, which puts them in one
 * ThreadGroup with numbered names. runOnMainThread and runOnWorker wrap each task with timedTask.
 * The wrapper reports the time before the run as a metric and tags the thread name with the task
 * name only while the task runs. dumpThreads, also runnable as threadDumpTask, logs this group's
 * threads sorted, then every other thread under the parent group.
 */
package ads.banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ThreadUtils {
    public static final ThreadGroup threadGroup = new ThreadGroup("WPThreadGroup");
    /**
     * A cached pool makes threads on demand and reuses idle ones, so worker tasks can run in
     * parallel.
     */
    public static final ExecutorService workerExecutor = createCachedPool("WPWorker");
    /**
     * With one core thread, tasks on this executor run one at a time.
     */
    public static final ScheduledExecutorService mainExecutor = createScheduledPool("WhisperPlayMainThread", 1);
    public static final Runnable threadDumpTask = new ThreadDumpTask();

    static class ThreadDumpTask implements Runnable {
        ThreadDumpTask() {
        }

        @Override // java.lang.Runnable
        public void run() {
            Log2.debug("ThreadUtils", "***** Thread Dump Start *****");
            ThreadUtils.dumpThreads();
            Log2.debug("ThreadUtils", "***** Thread Dump End *****");
        }
    }

    public static class PrefixedThreadFactory implements ThreadFactory {
        /**
         * Static, so each factory gets a distinct number. Class initialization creates the worker
         * pool first (1), then the main pool (2).
         */
        public static final AtomicInteger poolCounter = new AtomicInteger(0);
        public final String namePrefix;
        public final AtomicInteger threadCounter = new AtomicInteger(0);

        public PrefixedThreadFactory(String poolName) {
            this.namePrefix = TextBuilders.startWithPair("WP", "_").append(poolCounter.incrementAndGet()).append("_").append(poolName).append("_").toString();
        }

        @Override // java.util.concurrent.ThreadFactory
        public Thread newThread(Runnable runnable) {
            // Per-factory counter starting at 0, so a pool's first thread name ends in 0.
            return new Thread(ThreadUtils.getThreadGroup(), runnable, this.namePrefix + this.threadCounter.getAndIncrement());
        }
    }

    public static ThreadGroup getThreadGroup() {
        return threadGroup;
    }

    /**
     * Produces text like "Thread:name Daemon Status:RUNNABLE". Threads of the main executor,
     * matched by the pool name inside the thread name, also get the executor's queue length.
     */
    public static String describeThread(Thread thread) {
        StringBuilder sb = new StringBuilder();
        sb.append("Thread");
        sb.append(":");
        sb.append(thread.getName());
        sb.append(" ");
        if (thread.isDaemon()) {
            sb.append("Daemon");
            sb.append(" ");
        }
        sb.append("Status");
        sb.append(":");
        sb.append(thread.getState().name());
        if (thread.getName().indexOf("WhisperPlayMainThread") != -1) {
            ScheduledExecutorService scheduledExecutorService = mainExecutor;
            if (scheduledExecutorService instanceof ScheduledThreadPoolExecutor) {
                sb.append(" Queue Size:");
                ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) scheduledExecutorService;
                sb.append(scheduledThreadPoolExecutor.getQueue().size());
            }
        }
        return sb.toString();
    }

    /**
     * Logs "End" with the tagged name only when a task name was given, but restores the original
     * name in every case.
     */
    public static void restoreThreadName(String taskName, String originalName) {
        if (taskName != null) {
            Log2.debug("ThreadUtils", TextBuilders.startWith("End ").append(Thread.currentThread().getName()).toString());
        }
        Thread.currentThread().setName(originalName);
    }

    // Wraps a task so that the delay before each run is reported as a timer metric.
    public static Runnable timedTask(final String taskName, final Runnable task, final String metricName, final long initialOffset, final long repeatOffset) {
        return new Runnable() {
            public long offsetMicros;
            // Captured when the wrapper is built, before submission, so the first run's elapsed
            // time includes queue waiting.
            public long startMicros = System.nanoTime() / 1000;

            @Override // java.lang.Runnable
            public void run() {
                long nowMicros = System.nanoTime() / 1000;
                long elapsed = nowMicros - this.startMicros;
                // The planned offset is subtracted, so only extra delay counts: built at 1,000µs,
                // run at 1,500µs with offset 0 reports 500.
                Log2.metric(null, metricName, Log2.Metrics.Operation.ADD_TIMER, elapsed - this.offsetMicros);
                String originalName = ThreadUtils.tagThreadName(taskName);
                try {
                    task.run();
                } finally {
                    ThreadUtils.restoreThreadName(taskName, originalName);
                    // Restarting the clock after each run makes a repeated run measure from the
                    // end of the previous one, less repeatOffset.
                    this.startMicros = System.nanoTime() / 1000;
                    this.offsetMicros = repeatOffset;
                }
            }

            {
                // The instance initializer sets the first run's offset. Later runs use
                // repeatOffset.
                this.offsetMicros = initialOffset;
            }
        };
    }

    public static void dumpThreads() {
        ThreadGroup ownGroup = threadGroup;
        int activeCount = ownGroup.activeCount();
        ThreadGroup parent = ownGroup.getParent();
        int totalCount = parent.activeCount();
        // Sized from the parent's active-count estimate. Threads started after this do not fit,
        // and enumerate leaves them out.
        Thread[] threadArr = new Thread[totalCount];
        ArrayList ownThreads = new ArrayList(activeCount);
        ArrayList otherThreads = new ArrayList(totalCount - activeCount);
        int clingCount = 0;
        int enumCount = parent.enumerate(threadArr, true);
        for (int i = 0; i < enumCount; i++) {
            Thread thread = threadArr[i];
            ThreadGroup group = threadGroup;
            ThreadGroup threadGroup2 = thread.getThreadGroup();
            // A thread counts as ours if its group is this group, a descendant of it, or any group
            // named "WPThreads".
            if (group.equals(threadGroup2) || group.parentOf(threadGroup2) || (threadGroup2 != null && "WPThreads".equals(threadGroup2.getName()))) {
                ownThreads.add(describeThread(thread));
            } else {
                otherThreads.add(describeThread(thread));
                // A thread named with the WP_ prefix outside our group gets an extra line naming
                // its actual group.
                if (thread.getName().startsWith("WP_")) {
                    ThreadGroup aboveGroup = thread.getThreadGroup();
                    otherThreads.add(TextBuilders.startWith("  Above thread group:").append(aboveGroup != null ? aboveGroup.getName() : "noGroup").toString());
                }
            }
            // Threads with "cling" in their name are counted in both lists.
            if (thread.getName().contains("cling")) {
                clingCount++;
            }
        }
        Log2.debug("ThreadUtils", TextBuilders.startWithCount("Thread dump of ", activeCount, " threads for ").append(threadGroup.getName()).append(" and ").append(clingCount).append(" cling threads out of total:").append(totalCount).toString());
        // Only our own threads are sorted. The rest keep enumeration order.
        Collections.sort(ownThreads);
        Iterator it = ownThreads.iterator();
        while (it.hasNext()) {
            Log2.debug("ThreadUtils", (String) it.next());
        }
        Log2.debug("ThreadUtils", "=======================");
        Iterator it2 = otherThreads.iterator();
        while (it2.hasNext()) {
            Log2.debug("ThreadUtils", (String) it2.next());
        }
    }

    public static ExecutorService createCachedPool(String poolName) {
        return Executors.newCachedThreadPool(new PrefixedThreadFactory(poolName));
    }

    public static ScheduledExecutorService createScheduledPool(String poolName, int corePoolSize) {
        return Executors.newScheduledThreadPool(corePoolSize, new PrefixedThreadFactory(poolName));
    }

    public static Thread newNamedThread(String poolName, Runnable runnable) {
        // Each call makes a new factory, so it takes a new pool number and names the thread with
        // suffix 0. The thread is returned unstarted.
        return new PrefixedThreadFactory(poolName).newThread(runnable);
    }

    public static void runOnMainThread(String taskName, Runnable runnable) {
        // Offsets are 0, so the metric is the full wait from submission to start.
        mainExecutor.execute(timedTask(taskName, runnable, "WHISPERLINK_MAIN_THREAD_TASK_TIME_TO_RUN_", 0L, 0L));
    }

    public static void runOnWorker(String taskName, Runnable runnable) {
        workerExecutor.execute(timedTask(taskName, runnable, "WHISPERLINK_THREADPOOL_TASK_TIME_TO_RUN_", 0L, 0L));
    }

    /**
     * Appends the task name, turning thread "T" with task "sync" into "T(sync)". It returns the
     * old name for restoreThreadName. A null task name leaves the name unchanged and logs nothing.
     */
    public static String tagThreadName(String taskName) {
        String name = Thread.currentThread().getName();
        if (taskName != null) {
            Thread.currentThread().setName(name + "(" + taskName + ")");
            Log2.debug("ThreadUtils", "Start " + Thread.currentThread().getName());
        }
        return name;
    }
}
