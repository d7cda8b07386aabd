/*
 * When invoked with any throwable, removes its owner from the shared ConsentController's consent
 * listeners.
 */
package app.integration

import consent.ui.ConsentController

class ThrowableHandlerLambda(
    private val owner: SelectInstrumentContinuation
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ConsentController.instance.removeConsentListener(owner)
    }
}
