package app.di4

import analytics6.EventDecorator
import ds.UserSessionManager

/**
 * Adds the current session number to each event.
 */
class SessionNumberEventDecorator(private val sessionNumberProvider: UserSessionManager) : EventDecorator {
    override fun decorate(params: Map<String, String>): Map<String, String> =
        params + ("session_number" to sessionNumberProvider.sessionNumber.toString())
}
