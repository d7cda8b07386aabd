package ds

import android.app.Application
import android.content.Context

/**
 * Counts the user's sessions: each startSession (one per process start) raises the stored session
 * number and stamps the session's start time.
 */
class UserSessionManager(private val application: Application) {

    var sessionNumber: Int = 0
        private set

    var sessionStartTime: Long = 0L
        private set

    fun startSession() {
        val preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        sessionNumber = preferences.getInt(KEY_SESSION_NUMBER, 0) + 1
        sessionStartTime = System.currentTimeMillis()
        preferences.edit()
            .putInt(KEY_SESSION_NUMBER, sessionNumber)
            .putLong(KEY_SESSION_START_TIME, sessionStartTime)
            .apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "user_sessions"
        const val KEY_SESSION_NUMBER = "KEY_SESSION_NUMBER"
        const val KEY_SESSION_START_TIME = "KEY_SESSION_START_TIME"
    }
}
