/*
 * Ties a SupportSettingsHandler to a lifecycle: init registers it as a ConsentController listener
 * and dispose unregisters it.
 */
package app.screens2

import app.support2.SupportSettingsHandler
import consent.ui.ConsentController
import domain.contracts.Initializable

class UserConsentListenerBinder(
        private val userConsentListener: SupportSettingsHandler
): Initializable {

    override
    fun dispose() {
        ConsentController.removeConsentListener(userConsentListener)
    }

    override
    fun init() {
        ConsentController.addConsentListener(userConsentListener)
    }
}
