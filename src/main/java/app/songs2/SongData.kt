/*
 * Serializable pairing of a song, its optional category info and a level type. The secondary
 * constructor builds the SongWithCategory wrapper, and song and categoryInfo read their values
 * back through it.
 */
package app.songs2

import app.category2.CategoryInfo
import app.level.LevelType
import app.song.Song
import app.song.SongWithCategory
import java.io.Serializable

data class SongData(
    val songWithCategoryInfo: SongWithCategory,
    val gameFlowType: LevelType
): Serializable {
    constructor(song: Song, categoryInfo: CategoryInfo?, gameFlowType: LevelType) : this(
        songWithCategoryInfo = SongWithCategory(
            song = song,
            categoryInfo = categoryInfo
        ),
        gameFlowType = gameFlowType
    )

    val song: Song get() = songWithCategoryInfo.song

    val categoryInfo: CategoryInfo? get() = songWithCategoryInfo.categoryInfo
}
