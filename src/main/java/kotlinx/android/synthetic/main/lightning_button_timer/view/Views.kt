// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for lightning_button_timer
package kotlinx.android.synthetic.main.lightning_button_timer.view

import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.dradario.piano.games.music.keyboard.R

val View.crownImage: LottieAnimationView get() = findViewById(R.id.crownImage)

val View.timerText: TextView get() = findViewById(R.id.timerText)

val View.discount: TextView get() = findViewById(R.id.discount)
