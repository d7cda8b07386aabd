/*
 * Handles session-start results: logs a session_start screen on every event, and a numbered screen
 * as well when the session number is a milestone.
 */
package analytics.session

import analytics11.EventLogger
import app.results.ServiceResult
import app.services.EventHandler

class SessionEventTracker(private val analytics: EventLogger) : EventHandler<SessionStartEvent>() {
    override val filter: (ServiceResult) -> Boolean = { it is SessionStartEvent }

    private val sessionMilestones = intArrayOf(1, 3, 5, 10)

    override fun onEvent(event: SessionStartEvent) {
        analytics.logScreen(
            "session_start"
        )
        val sessionNumber = event.sessionNumber
        // For example, session 5 logs session_start and sessions_start_5, while session 4 logs
        // only session_start.
        if (sessionMilestones.contains(sessionNumber)) {
            analytics.logScreen(String.format(java.util.Locale.US, "sessions_start_%d", sessionNumber))
        }
    }

}
