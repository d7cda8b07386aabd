/*
 * Reports each watchdog-detected hang to analytics as an exception carrying the stack trace of the
 * error's cause.
 */
package anr

import analytics4.StAnalystBridge
import com.github.anrwatchdog.ANRError
import com.github.anrwatchdog.ANRWatchDog
import com.dradario.piano.android.anr.AnrException

internal class AnrListener(private val analyticsSender: StAnalystBridge) : ANRWatchDog.ANRListener {

    override fun onAppNotResponding(anr: ANRError) {
        analyticsSender.logException(AnrException("ANR detected", anr.cause!!.stackTrace))
    }

}
