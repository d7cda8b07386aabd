/*
 * Builds an analytics event whose name is "exit_from_game_flow_from_" plus a suffix chosen by the
 * integer source code. The name is fixed once, in init.
 */
package analytics.event2

import app.analytics8.PropertyMap
import kotlin.NoWhenBranchMatchedException

class ExitFromGameFlowEvent(source: Int) : PropertyMap() {

    private val eventName: String

    init {
        // A source outside 1..5 throws NoWhenBranchMatchedException at construction. For example,
        // RESULT_FAIL (2) yields "exit_from_game_flow_from_game_fail".
        eventName = "exit_from_game_flow_from_" + when (source) {
            RESULT_PAUSE -> "pause"
            RESULT_FAIL -> "game_fail"
            RESULT_COMPLETE -> "complete"
            RESULT_COMPLETE_TROPHY -> "complete_trophy"
            RESULT_COMPLETE_SPLIT -> "complete_split"
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun getEventName(): String {
        return eventName
    }

    // The source is passed as a 1-based ordinal.
    companion object {
        const val RESULT_PAUSE = 1
        const val RESULT_FAIL = 2
        /**
         * Codes 3 to 5 are private, so only codes 1 and 2 are exposed by name outside this class.
         */
        private const val RESULT_COMPLETE = 3
        private const val RESULT_COMPLETE_TROPHY = 4
        private const val RESULT_COMPLETE_SPLIT = 5
    }

}
