/*
 * Feeds Instrument items into InstrumentView rows through a diffing ListAdapter. Each view holder
 * wires its click to the presenter's onInstrumentClick when the holder is created. Binding then
 * only pushes the item at that position into the view.
 */
package app.instruments.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.instruments.all.InstrumentView
import instrument.model.Instrument
import app.instrument.picker.MainScreen
import app.ui.util.errorRequestOptions
import app.ui.util.setViewClickListener

class InstrumentsAdapter(private val presenter: MainScreen) : ListAdapter<Instrument<*>, InstrumentsAdapter.InstrumentViewHolder>(InstrumentDiffCallback()) {

    /**
     * One options object with the placeholder image is built per adapter and shared by every row
     * view.
     */
    private val placeholder = errorRequestOptions(R.drawable.instrument_placeholder)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstrumentViewHolder {
        // The click listener is set once per holder here, not on each bind, so it is not added
        // again when rows are rebound.
        return InstrumentView(parent.context, placeholder)
            .let(::InstrumentViewHolder)
            .apply { setViewClickListener(this, presenter::onInstrumentClick) }
    }

    override fun onBindViewHolder(holder: InstrumentViewHolder, position: Int) {
        holder.instrumentView.bind(getItem(position))
    }

    class InstrumentViewHolder(val instrumentView: InstrumentView) : RecyclerView.ViewHolder(instrumentView)

}
