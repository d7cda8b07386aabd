/*
 * A two-outcome result: WithSong carries a song and is an EventMarker, and WithoutSong is a
 * ChoiceMarker.
 */
package events.markers

import app.song.SongWithCategory
import unlock.ResultBase

sealed class DortaLiaAction : ResultBase {
    class WithSong(val songWithCategoryInfo: SongWithCategory) : DortaLiaAction(), EventMarker
    class WithoutSong : DortaLiaAction(), ChoiceMarker
}
