/*
 * Bundles a finished song's id, name, score, star count, high-score and played-before flags, and
 * CategoryInfo into one value.
 */
package app.screen.data

import app.category2.CategoryInfo
import app.screen.data3.SerializableSongModel

data class CompleteScreenData(
    val songId: Int,
    val songName: String,
    val songWasPlayedBefore: Boolean,
    val isHighScore: Boolean,
    val currentScore: Int,
    val currentStarsCount: Int,
    val categoryInfo: CategoryInfo,
) : SerializableSongModel
