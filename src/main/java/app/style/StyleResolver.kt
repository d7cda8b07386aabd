package app.style

import app.billing6.KeyNote
import effect.UiState

/**
 * Picks the style of a tile of the given kind on a key of the given accidental.
 */
interface StyleResolver<StyleT> {

    fun resolveStyle(keyType: UiState?, accidental: KeyNote.Accidental): StyleT
}
