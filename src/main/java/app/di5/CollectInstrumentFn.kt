/*
 * Appends each instrument passed to it onto the single list given at construction.
 */
package app.di5

import instrument.model.Instrument

private class CollectInstrumentFn(private val collected: MutableList<Instrument<*>>) : (Instrument<*>) -> Unit {
    override fun invoke(instrument: Instrument<*>) {
        collected.add(instrument)
    }
}
