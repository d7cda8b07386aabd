/*
 * Outlines a view as a rectangle over its whole bounds, with the corner radius read from a
 * dimension resource each time the outline is requested.
 */
package app.ui.util

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(private val radiusRes: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, result: Outline) {
        val radius = view.resources.getDimension(radiusRes)
        result.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
