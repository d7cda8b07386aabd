// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for fragment_instrument_preview
package kotlinx.android.synthetic.main.fragment_instrument_preview

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dradario.piano.games.music.keyboard.R

val Fragment.imageRays: ImageView get() = requireView().findViewById(R.id.imageRays)

val Fragment.imageInstrumentPreview: ImageView get() = requireView().findViewById(R.id.imageInstrumentPreview)

val Fragment.textDescription: TextView get() = requireView().findViewById(R.id.textDescription)

val Fragment.btnCancel: Button get() = requireView().findViewById(R.id.btnCancel)

val Fragment.btnConfirm: Button get() = requireView().findViewById(R.id.btnConfirm)
