/*
 * Task success callback that ignores the result and calls verifyRateShown with its stored manager.
 */
package app.promo3;

final class SuccessListener<ResultT> implements tasks.TaskSuccessListener {
    final RateReviewManager manager;

    SuccessListener(RateReviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object result) {
        RateReviewManager.verifyRateShown(manager);
    }
}
