/*
 * Turns an optional song-with-category into ordinary-level song data, passing null through
 * unchanged.
 */
package app.piano.nextsong

import app.level.LevelType
import app.song.SongWithCategory
import app.songs2.SongData

internal object NextSongMapper : (SongWithCategory?) -> SongData? {

    override fun invoke(songWithCategory: SongWithCategory?): SongData? {
        return songWithCategory?.let { SongData(it, LevelType.ORDINARY) }
    }

}
