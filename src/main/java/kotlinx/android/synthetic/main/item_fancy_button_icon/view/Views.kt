// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for item_fancy_button_icon
package kotlinx.android.synthetic.main.item_fancy_button_icon.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dradario.piano.games.music.keyboard.R

val View.leftIconView: ImageView get() = findViewById(R.id.leftIconView)

val View.buttonTextView: TextView get() = findViewById(R.id.buttonTextView)
