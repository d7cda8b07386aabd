package com.dradario.piano.domain.exception

/**
 * Another field-less song-data singleton; it matches by identity, not by contents.
 */
object MissingMp3FileFailure : CommonSongDataFailure()
