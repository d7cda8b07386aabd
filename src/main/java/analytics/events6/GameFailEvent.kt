/*
 * Defines the game-fail analytics event. SourceActionSongEvent receives the song fields, source
 * and action unchanged. The two enums give each source and action its string key, and getEventName
 * always returns the fixed name.
 */
package analytics.events6

import analytics.api.KeyedEvent
import app.analytics5.SourceActionSongEvent

class GameFailEvent(
    songId: Int,
    songName: String,
    categoryName: String,
    source: GameFailSource,
    action: GameFailAction
) : SourceActionSongEvent(
    songId,
    songName,
    categoryName,
    source,
    action
) {

    companion object {
        private const val GAME_FAIL_EVENT_NAME = "game_fail"
    }

    /**
     * Only one source exists, so every event of this kind records the game as its source.
     */
    enum class GameFailSource(override val key: String) : KeyedEvent {
        GAME("game"),
    }

    enum class GameFailAction(override val key: String) : KeyedEvent {
        SHOW("show"),
        CONTINUE_BUTTON_CLICK("continue"),
        NO_THANKS_BUTTON_CLICK("no_thanks"),
        BACK_BUTTON_CLICK("back_button")
    }

    override fun getEventName(): String = GAME_FAIL_EVENT_NAME
}
