/*
 * A song entity together with an info type parameter, SongInfoEntityT.
 */
package app.model2

interface SongWithInfo<SongEntityT : IdentifiedSong, SongInfoEntityT> {
    val songEntity: SongEntityT
}
