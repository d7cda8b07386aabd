package com.dradario.piano.domain.exception

/**
 * An abstract song-data failure that any module may subclass, unlike the sealed Common branch.
 */
abstract class CustomSongDataFailure : SongDataFailure()
