/*
 * Pairs a Trigger, kept as pauseScreenSource, with a Song; internal visibility keeps it inside
 * this module.
 */
package app.screen.data

import app.analytics12.Trigger
import app.screen.data3.SerializableSongModel
import app.song.Song

internal data class PauseScreenData(
    val pauseScreenSource: Trigger,
    val song: Song
) : SerializableSongModel
