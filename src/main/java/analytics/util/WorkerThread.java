/*
 * A HandlerThread that lazily creates one Handler on its own looper and hands it immediate or
 * delayed runnables; start the thread before posting, since getLooper needs a running thread.
 */
package analytics.util;

import android.os.Handler;
import android.os.HandlerThread;

public class WorkerThread extends HandlerThread {

    private Handler handler;

    public WorkerThread(String threadName) {
        super(threadName);
    }

    /**
     * Synchronized so two threads posting first at once cannot create two Handlers.
     */
    private synchronized void ensureHandler() {
        if (handler == null) handler = new Handler(getLooper());
    }

    void post(Runnable runnable) {
        ensureHandler();
        handler.post(runnable);
    }

    void postDelayed(Runnable runnable, long delayMillis) {
        ensureHandler();
        handler.postDelayed(runnable, delayMillis);
    }
}
