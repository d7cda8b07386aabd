/*
 * Supplies a song's id, name and category name as an EventPayload map, which can be passed as
 * PurchaseInfo.params.
 */
package analytics7

import app.catalog.SongItem

class SongCategoryParams(
    private val songId: Int,
    private val songName: String,
    private val categoryName: String
) : EventPayload {

    /**
     * A new map is built on every read, and the id is turned into decimal text.
     */
    override val params: Map<String, String>
        get() = mapOf(
            "song_id" to songId.toString(),
            "song_name" to songName,
            "category_name" to categoryName
        )

    /**
     * A null song name becomes an empty string.
     */
    internal constructor(songWithCategoryInfo: SongItem<*>) : this(
        songId = songWithCategoryInfo.song.id,
        songName = songWithCategoryInfo.song.name.orEmpty(),
        categoryName = songWithCategoryInfo.categoryInfo.name
    )
}
