/*
 * Appends each list it is called with onto one shared target list.
 */
package app.di5

import instrument.model.Instrument

private class AddAllToListFn(private val target: MutableList<Instrument<*>>) : (List<Instrument<*>>) -> Unit {
    override fun invoke(list: List<Instrument<*>>) {
        target.addAll(list)
    }
}
