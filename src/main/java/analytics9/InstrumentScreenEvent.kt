/*
 * Builds the parameters for the "instrument_screen" analytics event. When an instrument is given,
 * its id, name and a lock-type label are added on top of the inherited parameters. The map is
 * built once, on first access.
 */
package analytics9

import app.analytics8.ActionAnalyticsEvent
import instrument.model.Instrument
import instrument.model.UnlockCondition

/**
 * An analytic event, when instrument screen is opened
 *
 * @param instrument to take instrument params if it's provided
 */
class InstrumentScreenEvent(
        source: ScreenItem,
        playerAction: PlayerAction,
        instrument: Instrument<*>?
) : ActionAnalyticsEvent(source, playerAction) {

    override fun getEventName(): String = "instrument_screen"

    /**
     * Lazy, so super.getParameters() is read only once and every getParameters() call returns this
     * same mutable map; any edit a caller makes to it stays.
     */
    private val params: MutableMap<String, String> by lazy {
        super.getParameters().toMutableMap().also { result ->
            if (instrument != null) {
                result["instrument_id"] = instrument.id.toString()
                result["instrument_name"] = instrument.name

                // The when is used as a value, so it must cover every UnlockCondition case; a new
                // case will not compile until it gets a label here.
                val lockType = when (instrument.unlockCondition) {
                    UnlockCondition.AlwaysAvailable -> "free"
                    UnlockCondition.PurchaseRequired -> "premium"
                    is UnlockCondition.StarsUnlock -> "stars"
                    is UnlockCondition.RetentionUnlock -> "retention"
                    UnlockCondition.Unavailable -> "rewarded"
                }
                result["lock_type"] = lockType
            }
        }
    }

    override fun getParameters(): MutableMap<String, String> = params
}
