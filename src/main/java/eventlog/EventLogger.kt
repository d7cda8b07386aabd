package eventlog

import android.os.Bundle

/**
 * Takes an analytics event by name, with its parameters in a Bundle.
 */
interface EventLogger {
    fun logEvent(name: String?, bundle: Bundle?)
}
