// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for view_feature_layout_instruments
package kotlinx.android.synthetic.main.view_feature_layout_instruments

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dradario.piano.games.music.keyboard.R

val Fragment.instrumentList: RecyclerView get() = requireView().findViewById(R.id.instrumentList)

val Fragment.fingerAnimation: LottieAnimationView get() = requireView().findViewById(R.id.fingerAnimation)
