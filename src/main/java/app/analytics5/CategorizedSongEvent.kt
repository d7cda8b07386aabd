/*
 * Adds a category_name entry to the map SongEvent builds, merging it lazily so the entry is added
 * once, on first access.
 */
package app.analytics5

abstract class CategorizedSongEvent(
        songId: Int,
        songName: String,
        private val categoryName: String
) : SongEvent(songId, songName) {

    // Extends the parent's map in place
    private val params: MutableMap<String, String> by lazy {
        super.getParameters().also { it += "category_name" to categoryName }
    }

    override fun getParameters(): MutableMap<String, String> = params
}
