package com.dradario.piano.domain.exception

/**
 * A common song-data failure singleton; it carries no fields.
 */
object MappingSongDataFailure : CommonSongDataFailure()
