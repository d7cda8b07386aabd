/*
 * Fetches instruments, then processes the instrument carried by an unlock action.
 */
package app.instruments

import events.markers.InstrumentUnlockAction
import instrument.model.InstrumentItem

        suspend fun InstrumentsPresenter<analytics9.ScreenItem, InstrumentItem, InstrumentsView<Any>>.resolveAndSyncInstruments(origin: InstrumentUnlockAction) {
        fetchInstruments()
            // origin must be WithInstrument; otherwise this cast throws after fetching has already
            // run.
            val instrument = (origin as InstrumentUnlockAction.WithInstrument).instrument
            processInstrumentAsync(instrument)
}
