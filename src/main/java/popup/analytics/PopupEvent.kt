/*
 * Analytics event for a popup about a song or instrument. The action is handled by the base class.
 * The event name and the id and name parameter keys are chosen by the content's type. Any other
 * ProductInfo type is handed to unknownContent, both when naming the event and when building
 * parameters.
 */
package popup.analytics

import analytics.api.KeyedEvent
import app.analytics8.BaseSourceAnalyticsEvent
import app.billing6.ProductInfo
import app.song.Song
import instrument.model.Instrument
import util.unknownContent

class PopupEvent(private val content: ProductInfo, action: PopupAction) :
    BaseSourceAnalyticsEvent(action) {

    // Extends the base parameters with the content's id and name
    private val params by lazy {
        // Being lazy, the base parameters are read on the first getParameters call, after
        // construction. putAll lets the id and name keys replace same-named base keys.
        super.getParameters().toMutableMap().apply {
            putAll(buildParams(content))
        }
    }

    override fun getParameters(): Map<String, String> = params
    override fun getEventName(): String = when (content) {
        is Song -> EVENT_NAME_SONG
        is Instrument<*> -> EVENT_NAME_INSTRUMENT
        else -> unknownContent(content)
    }

    enum class PopupAction(override val key: String) : KeyedEvent {
        SHOW("show"),
        CONFIRM_BUTTON_CLICK("confirm"),
        CANCEL("cancel"),
        INTERNAL_FAILURE("internal_failure")
    }

    companion object {
        private const val SONG_ID = "song_id"
        private const val SONG_NAME = "song_name"
        private const val EVENT_NAME_SONG = "new_song_popup"
        private const val EVENT_NAME_INSTRUMENT = "new_instrument_popup"
        private const val INSTRUMENT_ID = "instrument_id"
        private const val INSTRUMENT_NAME = "instrument_name"

        private fun buildParams(content: ProductInfo): Map<String, String> {
            val idKey = when (content) {
                is Song -> SONG_ID
                is Instrument<*> -> INSTRUMENT_ID
                else -> unknownContent(content)
            }
            val nameKey = when (content) {
                is Song -> SONG_NAME
                is Instrument<*> -> INSTRUMENT_NAME
                else -> unknownContent(content)
            }
            // Example: a Song with id 7 and a null name adds song_id=7 and song_name with an empty
            // value, so both keys are always present.
            return mapOf(
                idKey to content.id.toString(),
                nameKey to content.name.orEmpty()
            )
        }
    }
}
