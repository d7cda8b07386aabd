package app.di5

import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.map
import app.flow.pipeline.peekSuccess
import app.piano2.PianoController
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure
import instrument.model.Instrument

class LoadSelectedInstrumentUseCase(
    private val getSelectedInstrument: LoadSelectedInstrument,
    private val getInstrumentById: GetInstrumentByIdUseCase,
    private val audioProcessor: PianoController
) : BaseUseCase2<Unit, Either<Failure, Instrument<*>>>() {

    override suspend fun run(input: Unit) = execute()

    /**
     * Hands the selected instrument to the audio processor and, on success,
     * applies its sustain setting and loads the instrument used for playback.
     */
    suspend fun execute() = getSelectedInstrument()
        .flatMap { instrument ->
            audioProcessor.handleStop(instrument)
                .peekSuccess {
                    audioProcessor.setSustain(instrument.isPlayWithSustain)
                    prepareInstrument(instrument)
                }
                .map { instrument }
        }

    private suspend fun prepareInstrument(instrument: Instrument<*>): Either<Failure, *> {
        // playback with the default instrument always loads instrument 2
        val id = when {
            instrument.isPlayBackDefaultInstrument -> 2
            else -> instrument.accompanimentInstrumentId ?: instrument.id
        }
        return this.getInstrumentById(id)
            .flatMap { instrument: Instrument<*> ->
                audioProcessor.loadInstrument(instrument)
            }
    }

}
