/*
 * Reacts to consent state callbacks. Cancellation opens the support email screen, availability
 * changes go to advtResolver, and connection changes set analytics consent.
 */
package app.support2

import analytics6.EventSink
import app.consent3.AdvtResolver
import app.navigation.SendEmailAction
import consent.ui.StateListener

class SupportSettingsHandler(
        private val analyst: EventSink,
        private val advtResolver: AdvtResolver,
        private val openSupportEmailScreen: SendEmailAction,
): StateListener {

    override
    fun onCancelled() {
        openSupportEmailScreen.execute()
    }

    override
    /**
     * Takes no action, whatever the status.
     */
    fun onFinished(status: Boolean) {

    }

    override
    fun onAvailabilityChanged(availability: Boolean) {
        advtResolver.updateConsent(availability)
    }

    override
    fun onConnectionChanged(isOffline: Boolean) {
        analyst.setAnalyticsConsent(isOffline)
    }
}
