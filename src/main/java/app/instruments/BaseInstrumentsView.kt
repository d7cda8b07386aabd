package app.instruments

import app.dialog.DialogModel
import app.mvp2.Presenter
import com.dradario.piano.ui.instruments.base.InstrumentScreenView

/**
 * The presenter of an instruments screen, as BaseInstrumentUnlockFragment talks to it: it drives
 * the screen's InstrumentsView, takes the unlock overlay's content and empty-state taps, and
 * answers the screen's message dialog.
 */
interface BaseInstrumentsView<ViewT : InstrumentsView<*>> : Presenter<ViewT>, InstrumentScreenView, DialogModel {

    /**
     * The screen's own lifecycle, as its fragment passes it on.
     */
    fun onStart()

    fun onStop()

    fun onPause()
}
