/*
 * Wraps a selection holder, forwards its members by delegation, and adds the prelisten flag as
 * isEnabled; toString is overridden to print both values.
 */
package app.songs2

import app.catalog.SelectionHolder

internal data class PianoSongListData(
    private val songListData: SelectionHolder,
    private val prelistenEnabled: Boolean
) : SelectionHolder by songListData, ConfigFlag {
    override val isEnabled: Boolean get() = prelistenEnabled

    override fun toString(): String =
        "PianoSongListDataImpl(songListData=$songListData, isSongPrelistenEnabled=$prelistenEnabled)"
}
