// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for fragment_daily_gift
package kotlinx.android.synthetic.main.fragment_daily_gift

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.gameprogress.AllStarsCountLabel

val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)

val Fragment.allStarsCountLabel: AllStarsCountLabel get() = requireView().findViewById(R.id.allStarsCountLabel)
