/*
 * Bridges consent-flow callbacks to a suspended coroutine that a ConsentManager is waiting on.
 * Availability, connection and cancellation callbacks are ignored. On a finish reported as true,
 * it clears the manager's consent-requested flag, unregisters from ConsentController and then
 * resumes the continuation with Unit.
 */
package app.integration;

import consent.ui.ConsentController;
import consent.ui.StateListener;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ContinuationStateListener implements StateListener {
    final ConsentManager owner;
    final CancellableContinuation<Unit> continuation;

    ContinuationStateListener(ConsentManager consentManager, CancellableContinuation<? super Unit> continuationWrapper) {
        this.owner = consentManager;
        this.continuation = (CancellableContinuation<Unit>) continuationWrapper;
    }

    /**
     * Stops listening, for a wait that was cancelled before the consent flow finished.
     */
    void dispose() {
        ConsentController.INSTANCE.removeConsentListener(this);
    }

    @Override
    public void onAvailabilityChanged(boolean z) {
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onConnectionChanged(boolean z) {
    }

    @Override
    public void onFinished(boolean isFinished) {
        // A false finish leaves the listener registered and the continuation still suspended.
        if (isFinished) {
            this.owner.setConsentRequested(false);
            ConsentController.INSTANCE.removeConsentListener(this);
            Continuation resumable = this.continuation;
            Result.Companion companion = Result.Companion;
            // Ends the wait: the suspended coroutine continues with Unit as its result.
            resumable.resumeWith(Unit.INSTANCE);
        }
    }
}
