/*
 * Creates non-daemon threads in one group named "tt_img_" plus the given name, and numbers the
 * threads "tt_img_1", "tt_img_2" and so on for each factory.
 */
package app.threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCount = new AtomicInteger(1);
    private final ThreadGroup group;

    public NamedThreadFactory(String threadsName) {
        this.group = new ThreadGroup("tt_img_" + threadsName);
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread result =
                new Thread(group, r, "tt_img_" + threadCount.getAndIncrement());
        // A new thread inherits daemon status from the thread creating it, so this clears the flag
        // when that creator is a daemon.
        if (result.isDaemon()) {
            result.setDaemon(false);
        }
        return result;
    }
}
