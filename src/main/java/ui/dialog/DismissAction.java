package ui.dialog;

import app.loader.UnsubscribeOfferScheduler;

import app.preferences2.Executable;

import push.PushAction;

/**
 * Holds one scheduler for its whole life; each handle() call runs it again, so repeated pushes run
 * it repeatedly.
 */
public final class DismissAction implements PushAction {
    private final UnsubscribeOfferScheduler target;

    public DismissAction(UnsubscribeOfferScheduler unsubscribeOfferScheduler) {
        target = unsubscribeOfferScheduler;
    }

    // Runs the scheduler with its default arguments.
    @Override
    public void handle() {
        Executable.DefaultArgsBridge.executeWithDefaults(target, null, 1, null);
    }
}
