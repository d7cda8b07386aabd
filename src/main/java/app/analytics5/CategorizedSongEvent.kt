package app.analytics5

abstract class CategorizedSongEvent(
        songId: Int,
        songName: String,
        private val categoryName: String
) : SongEvent(songId, songName) {

    // Extends the parent's map in place
    override val parameters: MutableMap<String, String> by lazy {
        // Being lazy, the category key is added once, however often the map is read.
        super.parameters.also { it += "category_name" to categoryName }
    }
}
