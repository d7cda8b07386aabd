// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for a_instrument
package kotlinx.android.synthetic.main.a_instrument.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.dradario.piano.games.music.keyboard.R

val View.cardView: CardView get() = findViewById(R.id.cardView)

val View.instrumentImage: ImageView get() = findViewById(R.id.instrumentImage)

val View.name: TextView get() = findViewById(R.id.name)

val View.lockIcon: ImageView get() = findViewById(R.id.lockIcon)

val View.lockDescription: TextView get() = findViewById(R.id.lockDescription)
