/*
 * A game-side song that extends the catalog base song with play data: the MIDI URL, the preview
 * image, difficulty, note levels and star counts.
 */
package app.song

import app.catalog.Song as BaseSong
import app.catalog.SongLockType
import app.level.LevelType

open class Song(
    songId: Int,
    val midiUrl: String,
    preListenMidiUrl: String,
    shareUrl: String?,
    thumbnailUrl: String?,
    val previewImageUrl: String,
    name: String,
    artist: String?,
    type: SongType,
    lockType: SongLockType,
    difficulty_notes: Boolean,
    val is_premium: Boolean,
    val difficulty: Int,
    premium: Boolean,
    val notes: List<LevelType>,
    val starsReward: Int,
    val maxStars: Int,
    awardsCount: Int?
) : BaseSong<SongLockType>(
    songId,
    name,
    artist,
    lockType,
    premium,
    midiUrl,
    shareUrl,
    preListenMidiUrl,
    thumbnailUrl,
    previewImageUrl
) {

    enum class SongType {
        TILES_GAME
    }

    /**
     * This is true only when difficulty_notes is set and notes is empty. It is computed once at
     * construction, not on each read.
     */
    val noNotes = difficulty_notes && notes.isEmpty()

    companion object
}
