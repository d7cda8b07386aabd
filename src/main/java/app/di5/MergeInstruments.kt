/*
 * Callback that appends each received list, in order, to the shared target list.
 */
package app.di5

import instrument.model.Instrument

internal class MergeInstruments(
    private val target: MutableList<Instrument<*>>
) : (List<Instrument<*>>) -> Unit {

    override fun invoke(uniqueInstruments: List<Instrument<*>>) {
        target.addAll(uniqueInstruments)
    }
}
