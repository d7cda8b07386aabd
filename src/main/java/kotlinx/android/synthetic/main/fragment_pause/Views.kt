// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for fragment_pause
package kotlinx.android.synthetic.main.fragment_pause

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dradario.piano.games.music.keyboard.R

val Fragment.songNameText: TextView get() = requireView().findViewById(R.id.songNameText)

val Fragment.authorText: TextView get() = requireView().findViewById(R.id.authorText)

val Fragment.resumeButton: Button get() = requireView().findViewById(R.id.resumeButton)

val Fragment.selrovexButton: Button get() = requireView().findViewById(R.id.selrovexButton)
