/*
 * Loads the selected instrument and readies the audio processor for it. handleStop gets the
 * instrument first. Only if that succeeds is looping set from its sustain flag and the playback
 * instrument looked up by id and passed to handleStart. A failure from selection or handleStop
 * ends the chain.
 */
package app.di5

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.flow.pipeline.peekSuccessSuspending
import app.piano2.PianoController
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure
import instrument.model.Instrument
import usecase.invoke

class LoadSelectedInstrumentUseCase(
    private val getSelectedInstrument: LoadSelectedInstrument,
    private val getInstrumentById: GetInstrumentByIdUseCase,
    internal val audioProcessor: PianoController
) : BaseUseCase2<Unit, Instrument<*>>() {

    override suspend fun run(input: Unit) = execute()

    /**
     * Hands the selected instrument to the audio processor and, on success,
     * applies its sustain setting and loads the instrument used for playback.
     */
    suspend fun execute() = getSelectedInstrument()
        .flatMapSuspending { instrument ->
            audioProcessor.handleStop(instrument)
                .peekSuccessSuspending {
                    // Looping is set before the playback instrument is looked up and started.
                    audioProcessor.setLooping(instrument.playWithSustain)
                    prepareInstrument(instrument)
                }
                .map { instrument }
        }

    private suspend fun prepareInstrument(instrument: Instrument<*>): Either<Failure, *> {
        // playback with the default instrument always loads instrument 2
        val id = when {
            // If playBackDefaultInstrument is true, 2 is used even when an accompaniment id is
            // set. Otherwise an accompanimentInstrumentId of 7 wins over id 3, and a null one
            // falls back to id.
            instrument.playBackDefaultInstrument -> 2
            else -> instrument.accompanimentInstrumentId ?: instrument.id
        }
        // A failed lookup skips handleStart and is returned as the Left.
        return this.getInstrumentById(id)
            .flatMapSuspending { instrument: Instrument<*> ->
                audioProcessor.handleStart(instrument)
            }
    }

}
