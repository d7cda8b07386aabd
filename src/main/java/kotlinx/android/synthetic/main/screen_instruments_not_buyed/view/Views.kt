// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for screen_instruments_not_buyed
package kotlinx.android.synthetic.main.screen_instruments_not_buyed.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.fancy.FancyButtonWithIconAndProgress

/**
 * findViewById searches the receiver and its descendants, and every access repeats that search, so
 * keep the result in a local when it is used several times.
 */
val View.unlockingInstrumentLayout: View get() = findViewById(R.id.unlockingInstrumentLayout)

val View.instrumentImage: ImageView get() = findViewById(R.id.instrumentImage)

val View.instrumentNameText: TextView get() = findViewById(R.id.instrumentNameText)

val View.btnInstrument: FancyButtonWithIconAndProgress get() = findViewById(R.id.btnInstrument)

val View.labelNew: View get() = findViewById(R.id.labelNew)

/**
 * If the view under this id is not a LottieAnimationView, the cast fails at access.
 */
val View.unlockRaysStartPart: LottieAnimationView get() = findViewById(R.id.unlockRaysStartPart)

val View.unlockRaysEndPart: LottieAnimationView get() = findViewById(R.id.unlockRaysEndPart)
