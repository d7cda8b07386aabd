package tile

import effect.UiState

/**
 * Makes the actor that draws a tile of the given kind, or null for a kind it does not draw.
 */
fun interface ActorFactory<ActorT> {

    fun create(keyType: UiState?): ActorT?
}
