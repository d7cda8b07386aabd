// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for item_on_boarding_toggle
package kotlinx.android.synthetic.main.item_on_boarding_toggle.view

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.dradario.piano.games.music.keyboard.R

val View.tvToggle: TextView get() = findViewById(R.id.tvToggle)

val View.toggle: SwitchCompat get() = findViewById(R.id.toggle)
