// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for fragment_instruments_simple
package kotlinx.android.synthetic.main.fragment_instruments_simple

import androidx.fragment.app.Fragment
import com.dradario.piano.android.ui.view.TouchesDisablingConstraintLayout
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.gameprogress.AllStarsCountLabel
import com.dradario.piano.ui.instruments.base.BaseInstrumentUnlockOverlayView
import com.dradario.piano.ui.views.TouchesDisablingRecyclerView
import instruments.Instrument

/**
 * These names and ids match the full instruments list's package, so importing from either package
 * finds the same views. Only unlockOverlayView differs there.
 */
val Fragment.rootLayout: TouchesDisablingConstraintLayout get() = requireView().findViewById(R.id.rootLayout)

val Fragment.allStarsCountLabelView: AllStarsCountLabel get() = requireView().findViewById(R.id.allStarsCountLabelView)

val Fragment.recyclerView: TouchesDisablingRecyclerView get() = requireView().findViewById(R.id.recyclerView)

/**
 * The overlay is typed with the non-generic instruments.Instrument. Its type argument is erased,
 * so a mismatch does not throw at this cast.
 */
val Fragment.unlockOverlayView: BaseInstrumentUnlockOverlayView<Instrument> get() = requireView().findViewById(R.id.unlockOverlayView)
