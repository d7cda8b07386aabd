/*
 * Serves the session number from UserSessionManager through three counting interfaces, reading it
 * anew on every count call.
 */
package app.integration

import ads.mediation.Countable
import app.consent3.SessionNumberResolver
import app.session.SessionCounter
import ds.UserSessionManager

internal class SessionNumberAdapter(
    private val sessionNumberProvider: UserSessionManager,
) : Countable,
    SessionNumberResolver,
    SessionCounter {
    override fun count(): Int {
        return sessionNumberProvider.sessionNumber
    }
}
