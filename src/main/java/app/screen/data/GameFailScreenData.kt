/*
 * Carries a GameFailSource with the song's id and name, and the category name as plain text.
 */
package app.screen.data

import analytics.events6.GameFailEvent.GameFailSource
import app.screen.data3.SerializableSongModel

data class GameFailScreenData(
    val screenSource: GameFailSource,
    val songId: Int,
    val songName: String,
    val categoryName: String
) : SerializableSongModel
