package app.lifecycle;

public class LifecycleGate {

    private boolean ready;
    private boolean started;
    private final TimerScheduler listener;

    public LifecycleGate(
            final TimerScheduler listener
    ) {
        this.listener = listener;
    }

    // Notifies the listener only once ready and while start() has not been called yet.
    public void tryStart() {
        if ((ready) && (!started)) {
            listener.schedule();
        }
    }

    /**
     * Calls onStart every time. started is set afterwards, so tryStart from inside onStart still
     * fires onReady.
     */
    public void start() {
        listener.cancel();
        started = true;
    }

    /**
     * Only records readiness; call tryStart afterwards to notify.
     */
    public void markReady() {
        ready = true;
    }
}
