package viewdelegate

import android.view.View

/**
 * What a fancy view hands to its delegate: the view to scale while pressed, extra views that scale
 * and click with it, and the click listener.
 */
interface FancyViewDelegate {

    fun attachView(view: View)

    fun detachView()

    fun addViews(vararg views: View)

    fun updatePressedScale()

    fun setOnClickListener(l: View.OnClickListener?)
}
