/*
 * Selects the instrument whose id matches the given request's id on the presenter.
 */
package app.instruments

import instrument.model.Instrument
import instrument.model.InstrumentItem

suspend fun InstrumentsPresenter<analytics9.ScreenItem, InstrumentItem, InstrumentsView<Any>>.cancelRequestById(request: Instrument<*>) {
		selectInstrumentById(request.id)
}
