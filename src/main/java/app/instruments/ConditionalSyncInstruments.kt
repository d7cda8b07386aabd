/*
 * Routes a star-unlock instrument to selection or restoration, depending on the selection action.
 */
package app.instruments

import instrument.model.Instrument
import instrument.model.InstrumentItem
import instrument.model.UnlockCondition

/**
 * Only Select and Resume do any work; any other action just yields Unit.
 */
suspend fun InstrumentsPresenter<analytics9.ScreenItem, InstrumentItem, InstrumentsView<Any>>.conditionalSyncInstruments(action: InstrumentSelectionAction, request: Instrument<UnlockCondition.StarsUnlock>) =
	when (action) {
		InstrumentSelectionAction.Select -> trySelectInstrument(request)
		InstrumentSelectionAction.Resume -> restoreInstrument(request)
		else -> Unit
	}
