// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for gift_menu_button_view
package kotlinx.android.synthetic.main.gift_menu_button_view.view

import android.view.View
import android.widget.ImageView
import com.dradario.piano.games.music.keyboard.R

val View.giftImage: ImageView get() = findViewById(R.id.giftImage)
