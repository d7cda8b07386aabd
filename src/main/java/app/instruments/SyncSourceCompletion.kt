/*
 * Fetches instruments, then passes the given star-unlock instrument to processInstrumentAsync, in
 * that order.
 */
package app.instruments

import instrument.model.Instrument
import instrument.model.InstrumentItem
import instrument.model.UnlockCondition

suspend fun InstrumentsPresenter<analytics9.ScreenItem, InstrumentItem, InstrumentsView<Any>>.syncSourceCompletion(instrument: Instrument<UnlockCondition.StarsUnlock>) {
		fetchInstruments()
			processInstrumentAsync(instrument)
}
