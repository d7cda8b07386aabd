// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for fragment_award_preview
package kotlinx.android.synthetic.main.fragment_award_preview

import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.dradario.piano.games.music.keyboard.R

val Fragment.previewImage: ImageView get() = requireView().findViewById(R.id.previewImage)

val Fragment.spinnerButton: ProgressBar get() = requireView().findViewById(R.id.spinnerButton)
