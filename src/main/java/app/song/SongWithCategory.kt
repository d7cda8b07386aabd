package app.song

import app.catalog.SongItem
import app.category2.CategoryInfo

/**
 * Pairs a Song with its CategoryInfo for SongItem.
 */
class SongWithCategory(
        song: Song,
        categoryInfo: CategoryInfo? // TODO  rethink move to catalog
) : SongItem<Song>(song, categoryInfo)
