package com.dradario.piano.domain.exception

/**
 * A field-less common song-data failure held as a single shared object instance.
 */
object MissingSongSyncSegmentFailure : CommonSongDataFailure()
