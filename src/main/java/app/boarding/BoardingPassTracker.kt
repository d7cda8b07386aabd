/*
 * Logs the boarding pass start screens once, keeping the shown and logged flags in the store so
 * the check survives restarts. Construction may first copy both flags from a purchase
 * configuration, and events then drive the logging.
 */
package app.boarding

import analytics11.EventLogger
import app.results.ServiceResult
import app.services.EventHandler
import app.services3.Listener
import app.metrics.MetricsConfiguration

open class BoardingPassTracker(
    private val prefs: BoardingPassStore,
    private val sink: EventLogger,
    private val purchase: MetricsConfiguration?
) : EventHandler<BoardingEvent>() {

    override val filter: (ServiceResult) -> Boolean = { it is BoardingEvent }

    init {
        // Runs only with a purchase configuration and until the migrated flag is set, so the copy
        // happens once.
        if (purchase != null && !(prefs as BoardingPassPrefs).wasDataMigrated) {
            prefs.apply {
                setWasBoardingShown(purchase.wasBoardingShown())
                setEventsLogged(purchase.wereEventsLogged())
                wasDataMigrated = true
            }
        }
    }

    /**
     * A purchase logs one screen, no purchase logs two; either way the logged flag blocks later
     * calls from onEvent.
     */
    private fun logStartEvents(purchased: Boolean) {
        val logEvent = { eventName: String -> sink.logScreen(eventName) }
        logEvent(BoardingPassVariants.getBoardingPass().name)
        if (!purchased) {
            logEvent(BoardingPassVariants.getFreeBoardingPass().name)
        }
        prefs.setEventsLogged(true)
    }

    override fun onEvent(event: BoardingEvent) {
        when (event) {
            is OnboardingOutcome -> if (
                !event.isEnabled &&
                prefs.getWasBoardingShown() &&
                !prefs.getEventsLogged()
            ) {
                // Disabled onboarding that was shown before logs both screens, as without a
                // purchase.
                logStartEvents(false)
            }
            is OnboardingComplete -> prefs.setWasBoardingShown(true)
            else -> {
                if (event !is BoardingPassEvent) {
                    println("${BoardingPassTracker::class.java} skips ${event.javaClass}")
                    println("${event.javaClass} should be handled by another${Listener::class.java}")
                    return
                }
                if (prefs.getEventsLogged()) return
                logStartEvents(event.withPurchase)
            }
        }
    }
}
