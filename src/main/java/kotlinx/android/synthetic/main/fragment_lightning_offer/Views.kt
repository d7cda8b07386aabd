// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for fragment_lightning_offer
package kotlinx.android.synthetic.main.fragment_lightning_offer

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dradario.piano.games.music.keyboard.R

/**
 * The close control is an ImageView here, not a Button, so it gets only View click handling.
 */
val Fragment.closeButton: ImageView get() = requireView().findViewById(R.id.closeButton)

val Fragment.discount: TextView get() = requireView().findViewById(R.id.discount)

/**
 * Hours, minutes and seconds are three separate TextViews, and each read searches the view tree
 * again, so frequent updates repeat these lookups.
 */
val Fragment.hoursTimer: TextView get() = requireView().findViewById(R.id.hoursTimer)

val Fragment.minutesTimer: TextView get() = requireView().findViewById(R.id.minutesTimer)

val Fragment.secondsTimer: TextView get() = requireView().findViewById(R.id.secondsTimer)

val Fragment.purchaseButton: Button get() = requireView().findViewById(R.id.purchaseButton)
