// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for music_dialog
package kotlinx.android.synthetic.main.music_dialog

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dradario.piano.android.ui.view.LegalInfoTextView
import com.dradario.piano.games.music.keyboard.R
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Each getter looks the view up again on every access through requireView(), which throws
 * IllegalStateException while the fragment has no view, so read these only between onCreateView
 * and onDestroyView.
 */
val Fragment.rootLayout: View get() = requireView().findViewById(R.id.rootLayout)

val Fragment.textPrice: TextView get() = requireView().findViewById(R.id.textPrice)

val Fragment.shimmerPriceInfo: ShimmerFrameLayout get() = requireView().findViewById(R.id.shimmerPriceInfo)

/**
 * If the layout lacks this id, the getter fails at access rather than returning null, because its
 * type is non-null.
 */
val Fragment.btnPositive: Button get() = requireView().findViewById(R.id.btnPositive)

val Fragment.btnNegative: Button get() = requireView().findViewById(R.id.btnNegative)

val Fragment.textLegalInfo: LegalInfoTextView get() = requireView().findViewById(R.id.textLegalInfo)
