/*
 * Task failure callback that hands the exception and its stored RateReviewManager to
 * handleRateError.
 */
package app.promo3;

final class FailureListener implements tasks.TaskFailureListener {
    final RateReviewManager manager;

    FailureListener(RateReviewManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onFailure(Exception e) {
        RateReviewManager.handleRateError(manager, e);
    }
}
