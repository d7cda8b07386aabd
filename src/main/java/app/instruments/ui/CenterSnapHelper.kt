/*
 * Snaps a horizontal RecyclerView so that a point half the item spacing past the target item's
 * decorated start lines up with the list's middle. It only ever returns an x offset; y stays 0.
 * The OrientationHelper is cached and rebuilt when a different layout manager is passed in.
 */
package app.instruments.ui

import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.dradario.piano.games.music.keyboard.R

class CenterSnapHelper(resources: Resources) : LinearSnapHelper() {

    private var orientationHelper: OrientationHelper? = null
    /**
     * Half of this margin is added to each item's decorated start to get its snap point.
     */
    private val spacing = resources.getDimension(R.dimen.instrument_right_margin)

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val result = intArrayOf(0, 0)

        if (orientationHelper == null || orientationHelper!!.layoutManager != layoutManager) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }

        // Horizontal offset between the target's snap point (shifted by half the spacing) and the list's middle
        val topPosition = orientationHelper!!.getDecoratedStart(targetView)
        val center = topPosition + spacing / 2
        val childCenter: Float
        // Example with clipped padding: startAfterPadding 0, totalSpace 600, spacing 20, decorated
        // start 300 gives 310 minus 300, so the list scrolls 10 px.
        if (layoutManager.clipToPadding) {
            val start = orientationHelper!!.startAfterPadding
            childCenter = start + orientationHelper!!.totalSpace / 2f
        } else {
            // Without clipping, the middle is measured from the helper's end position alone.
            childCenter = orientationHelper!!.end / 2f
        }
        result[0] = Math.round(center - childCenter)

        return result
    }
}
