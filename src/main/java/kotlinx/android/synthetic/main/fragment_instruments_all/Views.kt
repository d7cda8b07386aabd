// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for fragment_instruments_all
package kotlinx.android.synthetic.main.fragment_instruments_all

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dradario.piano.android.ui.view.TouchesDisablingConstraintLayout
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.gameprogress.AllStarsCountLabel
import com.dradario.piano.ui.instruments.base.BaseInstrumentUnlockOverlayView
import com.dradario.piano.ui.views.TouchesDisablingRecyclerView
import instrument.model.Instrument

/**
 * Each read calls requireView().findViewById again and caches nothing. It throws
 * IllegalStateException while the fragment has no view, so read these only between onCreateView
 * and onDestroyView. Other layouts' packages declare rootLayout with other types, so the import
 * decides which type a caller gets.
 */
val Fragment.rootLayout: TouchesDisablingConstraintLayout get() = requireView().findViewById(R.id.rootLayout)

val Fragment.allStarsCountLabelView: AllStarsCountLabel get() = requireView().findViewById(R.id.allStarsCountLabelView)

/**
 * The found view is cast to the declared type at the call site, so a view of another class under
 * this id fails there with ClassCastException.
 */
val Fragment.recyclerView: TouchesDisablingRecyclerView get() = requireView().findViewById(R.id.recyclerView)

/**
 * Typed as plain View, so only View members are reachable without a further cast.
 */
val Fragment.unlockProgress: View get() = requireView().findViewById(R.id.unlockProgress)

val Fragment.gameProgressLabel: TextView get() = requireView().findViewById(R.id.gameProgressLabel)

val Fragment.unlockProgressBar: ProgressBar get() = requireView().findViewById(R.id.unlockProgressBar)

val Fragment.buttonsLayout: View get() = requireView().findViewById(R.id.buttonsLayout)

val Fragment.playButton: Button get() = requireView().findViewById(R.id.playButton)

val Fragment.selectButton: Button get() = requireView().findViewById(R.id.selectButton)

val Fragment.lockedButton: Button get() = requireView().findViewById(R.id.lockedButton)

val Fragment.premiumButton: Button get() = requireView().findViewById(R.id.premiumButton)

val Fragment.unlockButton: Button get() = requireView().findViewById(R.id.unlockButton)

/**
 * The fragment_award_preview package also declares spinnerButton, so a file that imports both
 * needs an alias.
 */
val Fragment.spinnerButton: ProgressBar get() = requireView().findViewById(R.id.spinnerButton)

/**
 * The type argument Instrument<*> from instrument.model is erased and goes unchecked at runtime;
 * the simple list's package uses instruments.Instrument instead.
 */
val Fragment.unlockOverlayView: BaseInstrumentUnlockOverlayView<Instrument<*>> get() = requireView().findViewById(R.id.unlockOverlayView)
