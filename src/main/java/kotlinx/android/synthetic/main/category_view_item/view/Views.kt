// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for category_view_item
package kotlinx.android.synthetic.main.category_view_item.view

import android.view.View
import android.widget.TextView
import com.dradario.piano.games.music.keyboard.R

val View.name: TextView get() = findViewById(R.id.name)

val View.newLabel: TextView get() = findViewById(R.id.newLabel)
