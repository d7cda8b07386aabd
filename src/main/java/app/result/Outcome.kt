/*
 * Two singleton outcomes, skipped or played, emitted as transient UI state.
 */
package app.result

import effect.UiState

sealed class Outcome : UiState.Transient() {
    object Skipped : Outcome()
    object Played : Outcome()
}
