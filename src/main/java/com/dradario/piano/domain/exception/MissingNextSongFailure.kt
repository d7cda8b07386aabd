package com.dradario.piano.domain.exception

/**
 * A song-data failure singleton; it holds no data, so a when branch checks it by identity.
 */
object MissingNextSongFailure : CommonSongDataFailure()
