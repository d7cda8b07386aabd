/*
 * Singleton CommonSongDataFailure with no payload; callers can match it by identity.
 */
package com.dradario.piano.domain.exception

object ReadingMidiFileFailure : CommonSongDataFailure()
