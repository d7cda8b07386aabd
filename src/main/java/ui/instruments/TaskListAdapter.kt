/*
 * Binds a list of instruments to view holders and diffs list updates with TaskItemDiffCallback.
 * Glide error options are built once per adapter and shared by every holder. The click callback is
 * attached once when each holder is created, not on every bind.
 */
package ui.instruments

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.dradario.piano.games.music.keyboard.R
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import instruments.Instrument
import app.instrument.ui.InstrumentViewHolder
import app.ui.util.errorRequestOptions
import app.ui.util.setViewClickListener

class TaskListAdapter(
  private val clickListener: (Int) -> Unit
) : ListAdapter<Instrument, InstrumentViewHolder>(TaskItemDiffCallback()) {

  private val placeholder: GlideRequestOptions = errorRequestOptions(R.drawable.errie_mascot)

  override fun onBindViewHolder(holder: InstrumentViewHolder, position: Int) {
    val taskListItem = getItem(position)
    holder.bind(taskListItem)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstrumentViewHolder {
    // Recycled holders keep the listener from creation, so rebinding them to new items does not
    // attach it again.
    return InstrumentViewHolder(parent, placeholder).apply {
      setViewClickListener(this, clickListener)
    }
  }
}
