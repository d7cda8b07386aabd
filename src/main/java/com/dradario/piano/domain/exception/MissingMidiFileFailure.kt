package com.dradario.piano.domain.exception

/**
 * A common song-data failure singleton with no fields, so there is one shared instance.
 */
object MissingMidiFileFailure : CommonSongDataFailure()
