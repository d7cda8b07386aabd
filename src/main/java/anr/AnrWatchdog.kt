package anr

import analytics4.StAnalystBridge
import kotlin.math.roundToInt

/**
 * The timeout comes from the companion, which is ready before the superclass constructor runs.
 */
internal class AnrWatchdog(analyticsSender: StAnalystBridge) : vs.b_2(timeoutMs) {

    init {
        d()
        c(AnrListener(analyticsSender))
    }

    companion object {
        /**
         * Rounds to 2250 milliseconds.
         */
        private val timeoutMs = 2250f.roundToInt()
    }

}
