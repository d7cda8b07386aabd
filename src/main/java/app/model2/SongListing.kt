/*
 * Pairs a song-with-info entity with a category entity, each typed by a parameter.
 */
package app.model2

interface SongListing<SongWithInfoEntityT : SongWithInfo<*, *>, CategoryInfoEntityT : IdentifiedItem> {
    val songWithInfo: SongWithInfoEntityT

    val categoryInfo: CategoryInfoEntityT
}
