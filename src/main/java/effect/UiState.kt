/*
 * Sealed UI states: the singletons Active and Idle, plus an abstract, extensible Transient family.
 */
package effect

sealed class UiState {

    abstract class Transient : UiState()

    object Active : UiState()

    object Idle : UiState()
}
