/*
 * Ignores its Unit argument and selects the stored award's instrument by id through the
 * presenter's select-song use case, returning that result untyped.
 */
package app.ui.songselect

import app.songselect.SongSelectContract.Award
import instrument.model.Instrument

class SelectSongLambda(
        private val presenter: SongSelectPresenter,
        private val award: Award<Instrument<*>>
) : (Unit) -> Any? {
    override fun invoke(p1: Unit): Any? = presenter.selectSongUseCase().select(award.instrument.id)
}
