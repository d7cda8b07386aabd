package com.dradario.piano.domain.exception

/**
 * Game failures with no payload; each is a singleton object compared by identity.
 */
sealed class GameFailure : Failure.FeatureFailure() {

    object FailedToInitGameView : GameFailure()
    object ScoreTrackerNotInitializedFailure : GameFailure()
    object MidiProcessorHelperNotInitializedFailure : GameFailure()

}
