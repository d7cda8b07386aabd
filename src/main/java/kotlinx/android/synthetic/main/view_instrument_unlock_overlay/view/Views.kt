// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated for view_instrument_unlock_overlay
package kotlinx.android.synthetic.main.view_instrument_unlock_overlay.view

import android.view.View
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.instruments.all.UnlockingInstrumentView

val View.unlockingInstrument: UnlockingInstrumentView get() = findViewById(R.id.unlockingInstrument)
