package com.dradario.piano.domain.exception

/**
 * A closed branch of SongDataFailure; its subtypes, such as MissingSongFailure, must sit in this
 * package and module.
 */
sealed class CommonSongDataFailure : SongDataFailure()
