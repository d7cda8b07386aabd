/*
 * Requests the Play in-app review flow and reports the outcome as closed or failed to show.
 * showPromo arms a 5-second timeout on a main-looper handler. Whichever comes first, the timeout
 * or the request's completion, decides the outcome. A successful request launches the review flow,
 * and its duration is measured. A launch that succeeds in under one second is reported as not
 * shown.
 */
package app.promo3

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.logging.Logger2
import app.promo.model.PromoMarker
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

internal class NativeRatePromo(
    config: PromoMarker,
    relatedCampaignId: String,
    private val logger: Logger2
) : PromoPresenter<PromoMarker>(config, relatedCampaignId) {

    private var requestTimeMillis: Long? = null

    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun showPromo(activity: Activity) {
        // Captured by both the timeout runnable and the completion listener. Only the timeout sets
        // it.
        var timedOut = false
        val timeout = Runnable {
            timedOut = true
            handleRateError(IllegalStateException("Request review flow timeout"))
        }
        handler.postDelayed(timeout, 5000L)
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow()
            .addOnCompleteListener {
                if (timedOut) return@addOnCompleteListener
                // Cancels the pending timeout so that it cannot also report an error after the
                // request has completed.
                handler.removeCallbacks(timeout)
                if (it.isSuccessful) {
                    launchReviewFlow(activity, manager, it.result)
                } else {
                    handleRateError(it.exception)
                }
            }
    }

    private fun launchReviewFlow(
        activity: Activity,
        manager: ReviewManager,
        reviewInfo: ReviewInfo
    ) {
        // Recorded just before the launch so that the success listener can measure the duration.
        // For example, a launch at 10000 ms that succeeds at 10400 ms gives 400 ms and is reported
        // as failed to show.
        requestTimeMillis = System.currentTimeMillis()
        manager.launchReviewFlow(activity, reviewInfo)
            .addOnSuccessListener {
                val elapsedTime = requestTimeMillis?.let(::elapsedTimeFromNow)
                if (elapsedTime != null) {
                    logger.debug(TAG, "Native rate show duration - $elapsedTime ms")
                }
                // A null elapsed time also falls into the failure branch.
                if (elapsedTime != null && elapsedTime >= 1000L) {
                    notifyClosed()
                } else {
                    val error = IllegalStateException("Native rate wasn't shown")
                    notifyFailedToShow()
                    logger.error(TAG, error)
                }
            }
            .addOnFailureListener(::handleRateError)
    }

    private fun handleRateError(error: Throwable) {
        notifyFailedToShow()
        logger.error(TAG, error)
    }

    private fun elapsedTimeFromNow(time: Long) = System.currentTimeMillis() - time

    companion object {

        private const val TAG = "RateRequestNativePromo"
    }
}
