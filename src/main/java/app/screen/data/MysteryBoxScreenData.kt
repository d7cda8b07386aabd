/*
 * Holds a private ProgressId that is unreadable outside, yet still part of equals, hashCode and
 * toString.
 */
package app.screen.data

import app.screen.data3.SerializableSongModel
import progressid.ProgressId

data class MysteryBoxScreenData(
    private val boxSource: ProgressId
) : SerializableSongModel
