/*
 * Runs the presenter's next-song use case and maps its result through NextSongMapper, pairing the
 * song with the given instrument.
 */
package app.ui.songselect

import app.flow.pipeline.map
import instrument.model.Instrument

class LoadNextSongCoroutine(private val presenter: SongSelectPresenter) {
    suspend operator fun invoke(instrument: Instrument<*>) =
        presenter.nextSongUseCase().run().map(NextSongMapper(instrument))
}
