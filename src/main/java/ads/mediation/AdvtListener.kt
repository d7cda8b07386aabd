package ads.mediation

import android.util.Log

/**
 * Listener for processing advertisement events.
 *
 */
abstract class AdvtListener {

    /**
     * Enable or disable advts debug logging.
     */
    open var debugLogging: Boolean = false

    /**
     * Log method for debug purpose.
     */
    private fun log(advt: Advertisement, text: String) {
        // Each default callback only logs, and only when debugLogging is true, so subclasses
        // override just the events they need.
        if (debugLogging) {
            // Uses the runtime subclass name, so each ad type shows up separately in the log.
            Log.d("Ads", "${advt.javaClass.simpleName} $text")
        }
    }

    /**
     * Called when advertisement is clicked and about to open.
     *
     * @param advt - [Advertisement].
     */
    open fun onAdClicked(advt: Advertisement) {
        log(advt, "onAdClicked")
    }

    /**
     * Called when advertisement is fully closed.
     *
     * @param advt - [Advertisement].
     */
    open fun onAdClosed(advt: Advertisement) {
        log(advt, "onAdClosed")
    }

    /**
     * Called when advertisement failed to load.
     *
     * @param advt - [Advertisement].
     * @param error - [AdvtError].
     */
    open fun onAdFailedToLoad(advt: Advertisement, error: AdvtError) {
        log(advt, "onAdFailedToLoad, error: $error")
    }

    /**
     * Called when advertisement failed to show.
     *
     * @param advt - [Advertisement].
     * @param error - [AdvtError].
     */
    open fun onAdFailedToShow(advt: Advertisement, error: AdvtError) {
        log(advt, "onAdFailedToShow, error: $error")
    }

    /**
     * Called when advertisement is loaded.
     *  @param advt -  [Advertisement].
     */
    open fun onAdLoaded(advt: Advertisement) {
        log(advt, "onAdLoaded")
    }

    /**
     * Called when advertisement is opened.
     *  @param advt -  [Advertisement].
     */
    open fun onAdOpened(advt: Advertisement) {
        log(advt, "onAdOpened")
    }

    /**
     * Called when advertisement is start loading.
     *  @param advt -  [Advertisement].
     */
    open fun onAdRequest(advt: Advertisement) {
        log(advt, "onAdRequest")
    }

    /**
     * Called when advertisement is start opening.
     *  @param advt -  [Advertisement].
     */
    open fun onAdStart(advt: Advertisement) {
        log(advt, "onAdStart")
    }

    /**
     * An empty companion lets extension functions be declared on AdvtListener.Companion.
     */
    companion object
}
