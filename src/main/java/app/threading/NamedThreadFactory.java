/*
 * Thread factory that gives all its threads one name and one thread group, forces them to be
 * non-daemon, and applies a bounded priority.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

    private final String threadName;
    private int priority;
    private final ThreadGroup threadGroup;

    /**
     * The group and thread names are both derived from str.
     */
    public NamedThreadFactory(int priority, String str) {
        this.priority = priority;
        threadGroup = new ThreadGroup(androidx.concurrent.futures.c_2.c("csj_g_", str));
        threadName = androidx.concurrent.futures.c_2.c("csj_", str);
    }

    /**
     * Every thread gets the same name, so threads from one factory cannot be told apart by name.
     */
    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(threadGroup, runnable, threadName);
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        // Fall back to normal priority when out of the valid range.
        if (priority > 10 || priority < 1) {
            // The reset is written back to the field, so later threads also use 5.
            priority = 5;
        }
        thread.setPriority(priority);
        return thread;
    }
}
