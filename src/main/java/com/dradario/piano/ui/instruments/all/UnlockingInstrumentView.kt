/*
 * Shows the instrument card during unlocking: it inflates its own layout and passes request
 * options built from an error drawable to the base card.
 */
package com.dradario.piano.ui.instruments.all

import android.content.Context
import android.util.AttributeSet
import com.dradario.piano.games.music.keyboard.R
import kotlinx.android.synthetic.main.a_instrument_unlocking.view.*
import app.ui.util.errorRequestOptions

class UnlockingInstrumentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InstrumentView(context, errorRequestOptions(R.drawable.ic_unlocking_error), R.layout.a_instrument_unlocking, attrs, defStyleAttr) {

    /**
     * This overrides the icon that bind chose from the unlock condition; a later bind sets that
     * icon again.
     */
    fun setUnlockedIcon() {
        lockIcon.setImageResource(R.drawable.ra_free_ic)
    }

}
