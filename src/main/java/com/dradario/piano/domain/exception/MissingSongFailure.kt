package com.dradario.piano.domain.exception

/**
 * A data class, so two failures with the same songId compare equal.
 */
data class MissingSongFailure(val songId: Int) : CommonSongDataFailure()
