// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for on_boarding_page_tasks
package kotlinx.android.synthetic.main.on_boarding_page_tasks

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dradario.piano.games.music.keyboard.R

val Fragment.taskCardsRecycler: RecyclerView get() = requireView().findViewById(R.id.taskCardsRecycler)

val Fragment.fingerAnimation: LottieAnimationView get() = requireView().findViewById(R.id.fingerAnimation)
