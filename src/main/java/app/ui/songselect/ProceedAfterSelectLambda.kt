/*
 * A callback that ignores its Unit argument and passes the stored Award to
 * presenter.proceedAfterSelect.
 */
package app.ui.songselect

import app.songselect.SongSelectContract.Award
import instrument.model.Instrument

class ProceedAfterSelectLambda(
        private val presenter: SongSelectPresenter,
        private val award: Award<Instrument<*>>
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) = presenter.proceedAfterSelect(award)
}
