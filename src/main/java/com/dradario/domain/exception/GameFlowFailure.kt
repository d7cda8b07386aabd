/*
 * Sealed feature failure with one data-free case for a missing selected game flow.
 */
package com.dradario.domain.exception

import com.dradario.piano.domain.exception.Failure

sealed class GameFlowFailure : Failure.FeatureFailure() {

    object MissingSelectedGameFlowFailure : GameFlowFailure()

}
