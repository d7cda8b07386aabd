// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for item_fancy_button_icon_and_progress
package kotlinx.android.synthetic.main.item_fancy_button_icon_and_progress.view

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.dradario.piano.games.music.keyboard.R

val View.buttonContent: LinearLayout get() = findViewById(R.id.buttonContent)

val View.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
