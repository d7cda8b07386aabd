/*
 * Reports milestone counts read from preferences when a rewarded or interstitial ad opens.
 */
package app.valvabex

import ads.mediation.AdPlacement
import ads.mediation.Advertisement
import ads.mediation.AdvtListener
import settings.preferences.PreferencesAdapter

class InterstitialImpressionListener(
    private val advtLogger: AnalyticsListener,
    private val preferences: PreferencesAdapter
) : AdvtListener() {

    /**
     * Counts that trigger an event; any other value is ignored.
     */
    private val countsToLog: IntArray = intArrayOf(5, 10, 20, 30, 50, 100)

    override fun onAdOpened(advt: Advertisement) {
        when (advt.type) {
            AdPlacement.REWARDED_VIDEO, AdPlacement.INTERSTITIAL -> {
                with(preferences.count) {
                    // Only exact milestones log: a count of 20 sends ad_performed_inter_20, while
                    // 21 sends nothing.
                    if (this !in countsToLog) return@with

                    UnifiedAdEvent.AdInterImpressionEvent(advt, this)
                        .run { advtLogger.onEvent(eventName, params) }
                }
            }
            else -> return
        }
    }
}
