package app.analytics5

abstract class CategorizedSongEvent(
        songId: Int,
        songName: String,
        private val categoryName: String
) : SongEvent(songId, songName) {

    // Extends the parent's map in place
    override fun getParameters(): MutableMap<String, String> =
        // The category key is put again on each read; the map is the same, so it does not grow.
        super.getParameters().also { it += "category_name" to categoryName }
}
