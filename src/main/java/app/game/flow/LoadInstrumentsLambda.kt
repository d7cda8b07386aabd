/*
 * Given a track builder, sets up a MIDI player on the presenter, builds a tile sequencer around it
 * and runs a playback request through the presenter's settings provider. On the mapped result, the
 * practice session is stored on the presenter and started.
 */
package app.game.flow

import ads.callback.TileSequencer
import app.flow.pipeline.mapSuspending
import app.gamescreen.TutorialScreenDataBase
import app.level.LevelContext
import factories.PlaybackUseCase
import midi.processing.MidiTrackBuilder

internal class LoadInstrumentsLambda(
    private val presenter: PlayPresenter<ScreenView, TutorialScreenDataBase, LevelContext>,
    private val params: ScreenView,
    private val dependencies: LevelContext
) {

    operator suspend fun invoke(midiTrackBuilder: MidiTrackBuilder): Any? {
        // The player is stored on the presenter before the sequencer is built, so the presenter
        // and the sequencer share the same instance.
        val midiPlayer = presenter.createMidiPlayer(params)
        presenter.setMidiPlayer(midiPlayer)
        presenter.markFinished()

        val request = PlaybackUseCase.PlaybackRequest(
            instrument = dependencies.name,
            midiFile = dependencies.history,
            sequencer = TileSequencer(dependencies.history, midiTrackBuilder, midiPlayer).apply {
                setListener(presenter)
            }
        )

        return presenter.getSettingsProvider().execute(request).mapSuspending { practice ->
            presenter.setPracticeSession(practice)
            practice.start()
        }
    }
}
