/*
 * One batch of songs, with a timestamp string and a hasNext flag.
 */
package app.model2

interface SongsData<SongEntityT : IdentifiedSong> {
    val timestamp: String

    val songs: List<SongEntityT>

    val hasNext: Boolean
}
