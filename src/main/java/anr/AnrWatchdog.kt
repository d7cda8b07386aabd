/*
 * Starts from a watchdog that reports only main-thread hangs, with a fixed timeout, and sends them
 * through AnrListener.
 */
package anr

import analytics4.StAnalystBridge
import com.github.anrwatchdog.ANRWatchDog
import kotlin.math.roundToInt

class AnrWatchdog(analyticsSender: StAnalystBridge) : ANRWatchDog(timeoutMs) {

    init {
        setReportMainThreadOnly()
        setANRListener(AnrListener(analyticsSender))
    }

    companion object {
        /**
         * Rounds to 2250 ms, the blocking time the watchdog waits for before it calls the
         * listener.
         */
        private val timeoutMs = 2250f.roundToInt()
    }

}
