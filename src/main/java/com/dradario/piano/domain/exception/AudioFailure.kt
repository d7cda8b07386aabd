package com.dradario.piano.domain.exception

/**
 * Failures of the music and sound players.
 */
sealed class AudioFailure : Failure.FeatureFailure() {

    /** No prepared handler for this file path. */
    data class MusicHandlerNotPreparedFailure(val filePath: String) : AudioFailure()

    /** The media player could not be prepared. */
    data class AndroidMediaPlayerPrepareFailure(val cause: Exception) : AudioFailure()

    /** A media player call threw. */
    data class AndroidMediaPlayerCallFailure(val cause: Exception) : AudioFailure()

    /** The named asset sound could not be loaded. */
    data class AssetSoundLoadingFailure(val soundName: String) : AudioFailure()

    object AssetSoundPlayingFailure : AudioFailure()
}
