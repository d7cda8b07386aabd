/*
 * Turns one stored instrument entity into a domain Instrument by running the repository's data
 * mapper, then chaining the result through InstrumentWrapper.
 */
package app.content

import app.either.Either
import app.flow.pipeline.flatMap
import com.dradario.data.entity.instruments.InstrumentWithInfoEntity
import com.dradario.piano.domain.exception.Failure
import instrument.model.Instrument

internal class InstrumentEntityMapper(
    private val repository: InstrumentRepositoryImpl
) : (InstrumentWithInfoEntity) -> Either<Failure, Instrument> {

    override fun invoke(instrumentWithInfoEntity: InstrumentWithInfoEntity): Either<Failure, Instrument> {
        // InstrumentWrapper always returns Right, so this second step adds no failure of its own.
        return repository.instrumentDataMapper.map(instrumentWithInfoEntity).flatMap(InstrumentWrapper)

    }

}
