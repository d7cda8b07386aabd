/*
 * Screen data for buying a song; its content is the wrapped song.
 */
package app.screen.data2

import app.song.SongWithCategory
import app.song.Song

data class BuySongScreenData(
    val songWithCategoryInfo: SongWithCategory
) : ScreenData<Song>(songWithCategoryInfo.song)
