/*
 * Takes an interstitial through loading and display and reports each outcome to a FlowController.
 * For event ordinal 0, a main-thread timer bounded by the config's cache limit races the
 * subclass's load, and the shared isTimedOut flag silences load callbacks that arrive after the
 * timer has fired. intercept returns 1 when it handles the event and 2 when the config type or the
 * event is not handled.
 */
package promo.interstitial

import android.os.Handler
import android.os.Looper
import app.logging.Logger2
import app.promo.model.PromoCacheConfig
import campaign.strategies.PromoEvent
import java.util.concurrent.TimeUnit
import promo.config.PromoConfig

/**
 * Presents interstitials and reports their outcome to the [PromoInterceptor.FlowController].
 *
 * @param logger logger object
 */
abstract class InterstitialInterceptor(
    private val logger: Logger2
) : PromoInterceptor() {

    /**
     * Prepares the interstitial; [onDisplay] is invoked when it can be shown,
     * [onFail] when it cannot.
     */
    protected abstract fun showPromo(
        promoConfig: PromoCacheConfig,
        onDisplay: () -> Unit,
        onFail: () -> Unit,
    )

    /**
     * Called when interstitial cache timed out.
     */
    protected abstract fun onTimedOut()

    /**
     * Receives the click, close and failure callbacks built in intercept; a click seen before
     * close turns the close report from cancel into close.
     */
    protected abstract fun showPromoWithTimeout(
        promoConfig: PromoCacheConfig,
        onClick: () -> Unit,
        onClose: () -> Unit,
        onFail: () -> Unit,
    )

    override fun intercept(
        promoAction: PromoEvent,
        promoConfig: PromoConfig,
        flowController: FlowController
    ): Int {
        if (promoConfig !is PromoCacheConfig) {
            logger.info(
                "BaseInterstitialInterceptor", "Invalid promo config type for " +
                        "interstitial: ${promoConfig.javaClass}"
            )
            return 2
        }

        // only the events with ordinals 0 and 5 are handled here
        when (promoAction.ordinal) {
            0 -> {
                // prevents showing or reporting the promo once [onTimedOut] has been triggered
                var isTimedOut = false
                val handler = Handler(Looper.getMainLooper())
                // The cache limit is read as seconds, so a cacheLimit of 5 gives a 5000 ms
                // timeout.
                val timeToCache: Long = TimeUnit.SECONDS.toMillis(promoConfig.cacheLimit.toLong())

                val timeout = Runnable {
                    isTimedOut = true
                    onTimedOut()
                    flowController.failToShow()
                }

                // Removing the pending timeout here stops it from reporting failToShow later,
                // after the ad has been shown.
                val onDisplay = {
                    if (!isTimedOut) {
                        handler.removeCallbacks(timeout)
                        var isClicked = false
                        showPromoWithTimeout(
                            promoConfig,
                            {
                                isClicked = true
                                flowController.recordClick()
                            },
                            {
                                // Without a prior click, the close is reported as cancel, which
                                // also reports closed; after a click only closed is sent, because
                                // the click was already recorded.
                                if (isClicked) {
                                    flowController.close()
                                } else {
                                    flowController.cancel()
                                }
                            },
                            {
                                flowController.failToShow()
                            }
                        )
                    }
                }

                val onFail = {
                    if (!isTimedOut) {
                        handler.removeCallbacks(timeout)
                        flowController.failToShow()
                    }
                }

                // The timer is posted before loading starts, so a load that calls back
                // synchronously can still remove it.
                handler.postDelayed(timeout, timeToCache)
                showPromo(promoConfig, onDisplay, onFail)
            }

            // no callbacks are needed for this event
            5 -> {
                // Loads with no timer and no-op callbacks, so nothing reaches the FlowController
                // for this event.
                showPromo(promoConfig, {}, {})
            }

            else -> {
                return 2
            }
        }
        return 1
    }
}
