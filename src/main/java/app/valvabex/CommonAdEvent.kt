package app.valvabex

import ads.mediation.AdPlacement
import ads.mediation.AdvtError

/**
 * Common ad events
 */
class CommonAdEvent @JvmOverloads constructor(
    advtType: AdPlacement,
    type: Int,
    private val error: AdvtError? = null
) {
    /**
     * type becomes the name suffix through eventName(), after the placement name.
     */
    val eventName = "advt_${advtType.getName()}_${type.eventName()}"

    /**
     * Null when there is no error, so success events carry no params.
     */
    val params: Map<String, String>? by lazy {
        error?.let { mapOf("error" to it.message) }
    }

    override fun toString(): String {
        return "CommonAdEvent(eventName='$eventName', params='$params')"
    }

    private companion object {
        /**
         * The name suffix of each type code: 1 loaded, 2 opened, 3 closed, 4 clicked, 5 failed to
         * show, 6 failed to load.
         */
        private fun Int.eventName(): String = when (this) {
            1 -> "loaded"
            2 -> "opened"
            3 -> "closed"
            4 -> "clicked"
            5 -> "show_failed"
            6 -> "load_failed"
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
