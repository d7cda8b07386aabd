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

class DownloadInstrumentUseCase(
    private val contentRepository: FileStore,
    private val instrumentRepository: ResourceStore,
    private val filesRepository: SongFileStore
) : BaseUseCase2<Instrument<*>, Unit>() {
    /**
     * When hasPreviewFile reports true for the preview hash, success is returned and nothing is
     * fetched; otherwise the preview is opened from its URL.
     */
    override suspend fun run(input: Instrument<*>): Either<Failure, Unit> =
        if (contentRepository.hasPreviewFile(input.previewHash)) successUnit
        else {
            instrumentRepository
                .openResource(input.previewUrl)
                .flatMapSuspending {
                    // The result of replaceFile is not checked; success follows once the resource
                    // opens.
                    filesRepository.replaceFile(it, input.previewHash)
                    successUnit
                }
        }
}
