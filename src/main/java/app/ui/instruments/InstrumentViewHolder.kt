package app.ui.instruments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradario.piano.games.music.keyboard.R

/**
 * One instrument picture of the onboarding instruments grid, with the views already looked up.
 */
class InstrumentViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_on_boarding_instrument, parent, false)
) {

    val viewCache = mutableMapOf<Int, View>()
}
