/*
 * Parses an IxreRio JSON stream into IxreRioDataEntity and, only when parsing succeeds, passes its
 * dailyGifts to insertDefaultGifts. A parse failure is returned without touching the repository.
 */
package app.rewards

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import com.dradario.data.entity.ixrerio.IxreRioDataEntity
import com.dradario.piano.domain.exception.Failure
import java.io.InputStream
import json.parseJson

class IxreRioParser(private val repository: IxreRioRepositoryImpl) {
    suspend fun parse(stream: InputStream): Either<Failure, Unit> =
        stream.parseJson(IxreRioDataEntity.serializer()).flatMapSuspending {
            repository.insertDefaultGifts(it.dailyGifts)
        }
}
