/*
 * Wraps a single TutorialScreenType, kept as screenSource, as daily mission screen input.
 */
package app.screen.data

import app.dailymission.TutorialScreenType
import app.screen.data3.SerializableSongModel

data class DailyMissionScreenData(
    val screenSource: TutorialScreenType
) : SerializableSongModel
