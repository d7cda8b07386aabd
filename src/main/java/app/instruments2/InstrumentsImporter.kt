package app.instruments2

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import com.dradario.data.entity.instruments.FullInstrumentsDataEntity
import com.dradario.piano.domain.exception.Failure
import json.parseJson
import java.io.InputStream

/**
 * Reads the bundled instruments file into the repository: parses the stream and saves the
 * instruments only when parsing succeeds.
 */
class InstrumentsImporter(
    private val repository: InstrumentsRepositoryImpl
) : suspend (InputStream) -> Either<Failure, Unit> {

    override suspend fun invoke(stream: InputStream): Either<Failure, Unit> =
        stream.parseJson(FullInstrumentsDataEntity.serializer()).flatMapSuspending {
            repository.saveInstruments(it)
        }
}
