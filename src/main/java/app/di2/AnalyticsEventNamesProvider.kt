/*
 * Builds a new array on every call, with all of SongEvent.eventNames first and then five fixed
 * event names appended after them.
 */
package app.di2

import dagger.internal.Factory
import songevents.SongEvent

class AnalyticsEventNamesProvider(private val module: AppProvidesModule) :
    Factory<Array<String>> {
    override fun get(): Array<String> {
        val ss = arrayOf(
            *SongEvent.eventNames, "game_fail", "rewarded_impression", "song_prelisten", "bad_connection_popup_show",
            "bad_connection_popup_close"
        )
        return ss
    }
}
