// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for fragment_base_on_boarding_page
package kotlinx.android.synthetic.main.fragment_base_on_boarding_page

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.dradario.piano.games.music.keyboard.R

val Fragment.pageViewContainer: FrameLayout get() = requireView().findViewById(R.id.pageViewContainer)

val Fragment.featureLayoutContainer: FrameLayout get() = requireView().findViewById(R.id.featureLayoutContainer)
