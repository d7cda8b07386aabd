package app.song.usecase

import app.catalog.Song
import app.either.Either
import app.flow.pipeline.firstFailure
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.async

class PrepareSongUseCase(
    private val prepareMidi: SongMp3Store,
    private val prepareMp3: SongMidiStore
) : BaseUseCase2<PrepareSongUseCase.SongRequest, Either<Failure, Unit>>() {

    override suspend fun run(params: SongRequest): Either<Failure, Unit> {
        // Started with async so the mp3 step runs while the midi step on the next line executes.
        val mp3Result = androidx.media.a_2.e().async { prepareMidi(SongMp3Store.Mp3StoreParams(params.song, params.withPreview)) }
        val midiResult = prepareMp3(SongMidiStore.MidiStoreParams(params.song, params.withPreview))
        // Both results are complete before firstFailure combines them, with the mp3 result listed
        // first.
        return listOf(mp3Result.await(), midiResult).firstFailure()
    }

    class SongRequest(
        val song: Song<*>,
        val withPreview: Boolean = false
    )
}
