/*
 * Function object that adds each item of a set to the collection returned by getSelectedIds.
 */
package app.instruments

import instrument.model.InstrumentItem

class InstrumentSetAddLambda(
    private val owner: InstrumentsPresenter<analytics9.ScreenItem, InstrumentItem, InstrumentsView<Any>>
) : (Set<InstrumentItem>) -> Unit {
    override fun invoke(items: Set<InstrumentItem>) {
        owner.getSelectedIds().addAll(items)
    }
}
