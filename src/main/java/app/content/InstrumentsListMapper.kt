/*
 * Maps a whole list of instrument entities to domain instruments by handing the list to the
 * repository's mapToInstruments.
 */
package app.content

import app.either.Either
import com.dradario.data.entity.instruments.InstrumentWithInfoEntity
import com.dradario.piano.domain.exception.Failure
import instrument.model.Instrument

internal class InstrumentsListMapper(
    private val repository: InstrumentRepositoryImpl
) : (List<InstrumentWithInfoEntity>) -> Either<Failure, List<Instrument>> {

    override fun invoke(instruments: List<InstrumentWithInfoEntity>): Either<Failure, List<Instrument>> {
        // Any per-item failure handling belongs to mapToInstruments, since this class adds none.
        return repository.mapToInstruments(instruments)
    }

}
