/*
 * Serializable sealed set of unlock targets: an abstract none case, or an instrument or song item
 * identified by id.
 */
package app.billing6

import app.catalog.SongLockType
import java.io.Serializable

sealed class UnlockTarget : Serializable {
    abstract class NoneTarget : UnlockTarget()

    sealed class Item : UnlockTarget() {
        data class Instrument(val instrumentId: Int) : Item()

        data class Song(
            val songId: Int,
            val songLockType: SongLockType,
        ) : Item() {
            /**
             * Builds the song target from a catalog song's id and lock type.
             */
            constructor(song: app.catalog.Song<*>) : this(song.id, song.lockType)
        }
    }
}
