/*
 * Builds rewarded-ad tracking events on top of a source-named analytics event. Each event's
 * parameters are built once, lazily, from the parent's parameters plus the optional sub_source
 * name and whatever the rewarded mapper derives from the screen info. Subclasses copy that map and
 * add their own keys. Each subclass supplies its own event name, and ImpressionData carries the
 * placement, sub-source and screen info through BaseData.
 */
package analytics.event

import app.analytics8.SourceNameAnalyticsEvent
import app.billing6.UnlockTarget
import app.util.putIfNotNull

sealed class TrackingEvent(
    private val baseData: BaseData,
    private val rewardMapper: AnalyticsParamsProvider
) : SourceNameAnalyticsEvent(baseData.source) {
    override fun getParameters(): Map<String, String> = params

    /**
     * Computed once on first access; sub_source is added only when a sub-source is set.
     */
    private val params: MutableMap<String, String> by lazy {
        super.getParameters().toMutableMap().let { params ->
            params.putIfNotNull("sub_source", baseData.subSource?.subSourceName)
            addRewardParams(params)
            params
        }
    }

    /**
     * Adds nothing when screenInfo or the mapper's result is null; otherwise all mapped entries
     * are merged in, overwriting equal keys.
     */
    private fun addRewardParams(map: MutableMap<String, String>) {
        baseData.screenInfo
            ?.let(rewardMapper::toParams)
            ?.let(map::putAll)
    }

    enum class Source(override val key: String) : AdvtPlacement {
        SELROVEX("selrovex"),
        SPLIT_SCREEN("split_screen"),
        INSTRUMENTS("instruments")
        ;
    }

    enum class SubSource(val subSourceName: String) {
        TV_IMAGE(subSourceName = "tv_image"),
        UNLOCK_BUTTON(subSourceName = "unlock_button")
        ;
    }

    /**
     * screenInfo is open so ImpressionData can override it; the base reads it lazily via params,
     * so the override is already set by then.
     */
    open class BaseData(
        val source: AdvtPlacement,
        val subSource: SubSource? = null,
        screenInfo: UnlockTarget? = null
    ) {
        open val screenInfo: UnlockTarget? = screenInfo
    }

    class RewardedEvent(
        baseData: BaseData,
        rewardMapper: AnalyticsParamsProvider,
        state: Int,
        errorCode: Int
    ) : TrackingEvent(baseData, rewardMapper) {
        private val event_name: String = "rewarded"

        override fun getEventName(): String {
            return event_name
        }

        override fun getParameters(): Map<String, String> = params

        /**
         * Copies the base parameters and adds system_info from state, e.g. state 2 and errorCode 5
         * add system_info=2 and error=5.
         */
        private val params: MutableMap<String, String> by lazy {
            super.getParameters().toMutableMap()
                .apply {
                    this["system_info"] = state.toString()
                    // 0 stands for "no error"
                    if (errorCode != 0) {
                        this["error"] = errorCode.toString()
                    }
                }
        }
    }

    class RewardedImpressionEvent(
        impressionData: ImpressionData,
        rewardMapper: AnalyticsParamsProvider
    ) : TrackingEvent(impressionData, rewardMapper) {
        private val event_name = ANALYTICS_EVENT_REWARDED_IMPRESSION
        override fun getEventName() = event_name

        companion object {
            const val ANALYTICS_EVENT_REWARDED_IMPRESSION = "rewarded_impression"
        }
    }

    class RewardedClosedEvent(
        impressionData: ImpressionData,
        rewardMapper: AnalyticsParamsProvider,
        success: Boolean
    ) : TrackingEvent(impressionData, rewardMapper) {
        private val event_name = ANALYTICS_EVENT_REWARDED_CLOSED
        override fun getEventName(): String {
            return event_name
        }

        override fun getParameters(): Map<String, String> = params

        /**
         * Adds success as "true" or "false" on top of the base parameters.
         */
        private val params: MutableMap<String, String> by lazy {
            super.getParameters().toMutableMap().apply {
                put("success", success.toString())
            }
        }

        companion object {
            const val ANALYTICS_EVENT_REWARDED_CLOSED = "rewarded_closed"
        }
    }

    class ImpressionData(source: AdvtPlacement, subSource: SubSource?, override val screenInfo: UnlockTarget?) : BaseData(source, subSource, screenInfo)
}
