/*
 * Passes a click on a list item to a callback with the holder's adapter position, and drops the
 * click when isValidPosition is false.
 */
package app.ui.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util2.isValidPosition

class ViewClickListener(
        val viewHolder: RecyclerView.ViewHolder,
        val onClick: (Int) -> Unit,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (viewHolder.isValidPosition) {
            onClick(viewHolder.adapterPosition)
        }
    }
}
