package ui.dialog;

import app.loader.UnsubscribeOfferScheduler;

import app.preferences2.Executable;

import unsubscribeevents.UnsubscribeEventListener;

/**
 * Holds one scheduler for its whole life; each dispatch() call runs it again, so repeated pushes run
 * it repeatedly.
 */
public final class DismissAction implements UnsubscribeEventListener {
    private final UnsubscribeOfferScheduler target;

    public DismissAction(UnsubscribeOfferScheduler unsubscribeOfferScheduler) {
        target = unsubscribeOfferScheduler;
    }

    // Runs the scheduler with its default arguments.
    @Override
    public void dispatch() {
        Executable.DefaultArgsBridge.executeWithDefaults(target, null, 1, null);
    }
}
