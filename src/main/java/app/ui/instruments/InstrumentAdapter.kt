/*
 * Shows onboarding instruments in a RecyclerView and loads each item's image URI into the cell's
 * image view; setItems replaces the list and redraws every row.
 */
package app.ui.instruments

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.instruments.all.InstrumentView
import app.functional.extractLocalKeyOrNull
import presentation.onboarding.OnBoardingInstrumentListItem

class InstrumentAdapter : RecyclerView.Adapter<InstrumentViewHolder>() {

    private var items = emptyList<OnBoardingInstrumentListItem>()

    fun setItems(items: List<OnBoardingInstrumentListItem>) {
        this.items = items
        // Rebinds all rows, because no per-item diff is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: InstrumentViewHolder, position: Int) {
        // The position must lie within the current list, whose size getItemCount reports.
        val item = items[position]

        val uri = item.imageUri.toString()
        // Image view is looked up once and then kept in the holder's view cache
        val viewCache = holder.viewCache
        var view: View? = viewCache[R.id.instrumentImage]
        if (view == null) {
            view = holder.itemView.findViewById<View>(R.id.instrumentImage)
            if (view != null) {
                viewCache[R.id.instrumentImage] = view
            }
        }
        // Throws if the layout has no instrumentImage view or if that view isn't an ImageView.
        val instrumentImage = view as ImageView
        // A URI without a local key loads with an empty key, alongside the full URI string.
        InstrumentView.load(instrumentImage, null, uri.extractLocalKeyOrNull().orEmpty(), uri)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstrumentViewHolder {
        return InstrumentViewHolder(parent)
    }
}
