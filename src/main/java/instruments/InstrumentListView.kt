package instruments

import app.instruments.InstrumentsView

/**
 * The simple instruments list as InstrumentsScreenPresenter drives it: the instruments screen,
 * plus marking the instrument that was just selected.
 */
interface InstrumentListView : InstrumentsView<Instrument> {

    fun showInstrumentSelected(instrument: Instrument)
}
