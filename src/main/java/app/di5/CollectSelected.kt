/*
 * Callback that records each instrument it receives into a shared list.
 */
package app.di5

import instrument.model.Instrument

internal class CollectSelected(
    var selectedId: Int?,
    private val instruments: MutableList<Instrument<*>>
) : (Instrument<*>) -> Unit {

    /**
     * Each call overwrites selectedId with the newest id, but the list keeps every instrument
     * received, duplicates included.
     */
    override fun invoke(selectedInstrument: Instrument<*>) {
        selectedId = selectedInstrument.id
        instruments.add(selectedInstrument)
    }
}
