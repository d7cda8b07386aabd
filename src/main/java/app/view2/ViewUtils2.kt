/*
 * View helpers: an extension that always throws IllegalArgumentException for a lock type, and a
 * lookup that searches a group's children for an id.
 */
package app.view2

import android.view.View
import android.view.ViewGroup
import app.catalog.SelectionBase

object ViewUtils2 {

    fun SelectionBase.unknownSongLockType(): Nothing {
        throw IllegalArgumentException("Unknown song lock type: $this, use PianoSongLockType instead")
    }

    /**
     * Each direct child is searched with findViewById and the first hit wins. A view that is not a
     * ViewGroup yields null.
     */
    fun findChildViewById(view: View, id: Int): View? = (view as? ViewGroup)?.let {
        (0 until it.childCount)
            .firstNotNullOfOrNull { idx -> it.getChildAt(idx).findViewById<View?>(id) }
    }

}
