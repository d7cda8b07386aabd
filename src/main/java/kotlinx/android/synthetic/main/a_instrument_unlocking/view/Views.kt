// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for a_instrument_unlocking
package kotlinx.android.synthetic.main.a_instrument_unlocking.view

import android.view.View
import android.widget.ImageView
import com.dradario.piano.games.music.keyboard.R

val View.lockIcon: ImageView get() = findViewById(R.id.lockIcon)
