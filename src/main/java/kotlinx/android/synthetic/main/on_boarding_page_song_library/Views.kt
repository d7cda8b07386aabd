// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for on_boarding_page_song_library
package kotlinx.android.synthetic.main.on_boarding_page_song_library

import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.dradario.piano.games.music.keyboard.R

val Fragment.tracksAnimation: LottieAnimationView get() = requireView().findViewById(R.id.tracksAnimation)
