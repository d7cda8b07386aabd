/*
 * View and RecyclerView extension helpers for visibility, width and removal from the parent, plus
 * a one-time global layout callback.
 */
package app.ui.util2

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView


/**
 * False when the holder is no longer bound to an adapter position, such as during removal.
 */
val RecyclerView.ViewHolder.isValidPosition: Boolean
    get() = adapterPosition != RecyclerView.NO_POSITION

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setWidth(width: Int) {
    val params = layoutParams
    params.width = width
    // Assigning layoutParams back to the view makes it request a new layout.
    layoutParams = params
}

/**
 * Runs action once, at the next global layout pass, and then removes its own listener so it does
 * not fire on later passes.
 */
fun doOnLayout(view: View, action: () -> Unit) {
    val observer = view.viewTreeObserver
    observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // The observer captured at registration may no longer be alive
            val obs = if (observer.isAlive) observer else view.viewTreeObserver
            obs.removeOnGlobalLayoutListener(this)
            action()
        }
    })
}

/**
 * Does nothing when view is null or has no ViewGroup parent.
 */
fun removeFromParent(view: View?) {
    val parent = view?.parent as? ViewGroup
    parent?.removeView(view)
}
