// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for fragment_preview
package kotlinx.android.synthetic.main.fragment_preview

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.dradario.piano.games.music.keyboard.R

/**
 * Typed as a plain ConstraintLayout here, unlike the touch-disabling root layouts of other
 * packages that share this name.
 */
val Fragment.rootLayout: ConstraintLayout get() = requireView().findViewById(R.id.rootLayout)

val Fragment.raysImage: ImageView get() = requireView().findViewById(R.id.raysImage)

/**
 * The fragment_award_preview package declares previewImage with the same id and type, so both
 * accessors resolve the same view.
 */
val Fragment.previewImage: ImageView get() = requireView().findViewById(R.id.previewImage)

val Fragment.contentTitleText: TextView get() = requireView().findViewById(R.id.contentTitleText)

val Fragment.contentNameText: TextView get() = requireView().findViewById(R.id.contentNameText)

/**
 * Same name, id and Button type as in the full instruments list's package; the import alone
 * decides which one is used.
 */
val Fragment.playButton: Button get() = requireView().findViewById(R.id.playButton)

val Fragment.playLaterText: TextView get() = requireView().findViewById(R.id.playLaterText)
