/*
 * Prepares a song's MP3 and MIDI data concurrently and reduces both results with firstFailure.
 */
package app.song.usecase

import app.catalog.Song
import app.either.Either
import app.flow.pipeline.firstFailure
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import usecase.invoke

class PrepareSongUseCase(
    private val prepareMidi: SongMp3Store,
    private val prepareMp3: SongMidiStore
) : BaseUseCase2<PrepareSongUseCase.SongRequest, Unit>() {

    override suspend fun run(params: SongRequest): Either<Failure, Unit> = coroutineScope {
        // prepareMidi is started with async so it runs alongside prepareMp3, which runs in the
        // current coroutine; coroutineScope waits for both and cancels the other if one throws.
        val mp3Result = async { prepareMidi(SongMp3Store.Mp3StoreParams(params.song, params.withPreview)) }
        val midiResult = prepareMp3(SongMidiStore.MidiStoreParams(params.song, params.withPreview))
        // The async result is listed first, so it comes before the other result in the list.
        listOf(mp3Result.await(), midiResult).firstFailure()
    }

    class SongRequest(
        val song: Song<*>,
        val withPreview: Boolean = false
    )
}
