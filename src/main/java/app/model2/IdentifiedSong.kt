/*
 * An integer song id, the bound of SongWithInfo's and SongsData's song types.
 */
package app.model2

interface IdentifiedSong {
    val id: Int
}
