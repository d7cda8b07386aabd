/*
 * Adapts the presenter's preview playback into a function taking an instrument, forwarding each
 * call unchanged.
 */
package app.instrument.picker

import instrument.model.Instrument

class PlayPreviewReference(private val presenter: InstrumentPickerPresenter) : (Instrument<*>) -> Unit {
    override fun invoke(instrument: Instrument<*>) {
        presenter.playPreview(instrument)
    }
}
