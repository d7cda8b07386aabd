/*
 * Binds one instrument to the presenter, so invoking this no-argument function reports a click on
 * that instrument.
 */
package app.instrument.picker

import instrument.model.Instrument

class PreviewActionLambda(private val presenter: InstrumentPickerPresenter, private val instrument: Instrument<*>) :
    () -> Unit {
    override fun invoke() {
        presenter.onInstrumentClick(instrument)
    }
}
