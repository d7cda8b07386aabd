package app.di5

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.successUnit
import app.preferences2.BaseUseCase2
import app.repository.FileStore
import app.repository.ResourceStore
import app.repository.SongFileStore
import com.dradario.piano.domain.exception.Failure
import instrument.model.Instrument
import javax.inject.Inject

/**
 * Prepares instrument for use.
 * If there is no instrument soundfont locally, it saves it into [filesRepository]
 * It also loads the soundfont of accompaniment [Instrument] of the [input] if it's not
 * available locally. In case of failure request chain it returns failure
 */
class PrepareInstrumentUseCase @Inject constructor(
    private val contentRepository: FileStore,
    private val filesRepository: SongFileStore,
    private val instrumentRepository: ResourceStore,
    private val getInstrumentById: GetInstrumentByIdUseCase
) : BaseUseCase2<Instrument<*>, Unit>() {
    /**
     * The soundfont hash is the cache key: an existing file skips the fetch, and a failed fetch
     * saves nothing.
     */
    private suspend fun prepareInstrumentSoundFont(instrument: Instrument<*>): Either<Failure, Unit> =
        if (contentRepository.hasFile(instrument.soundFontHash)) successUnit
        else {
            instrumentRepository
                .getResource(instrument.soundFontUrl)
                .flatMapSuspending {
                    filesRepository.saveFile(it, instrument.soundFontHash)
                }
        }

    override suspend fun run(input: Instrument<*>): Either<Failure, Unit> =
        prepareInstrumentSoundFont(input).flatMapSuspending {
            input.accompanimentInstrumentId?.let {
                getInstrumentById
                    .loadInstrument(it.toInt())
                    .flatMapSuspending(::prepareInstrumentSoundFont)
            } ?: successUnit
        }
}
