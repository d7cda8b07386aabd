package app.di5

import app.either.Either
import app.flow.pipeline.flatMap
import app.preferences2.BaseUseCase2
import app.repository.ResourceStore
import com.dradario.domain.exception.InstrumentFailure
import com.dradario.piano.domain.exception.Failure
import instrument.model.Instrument
import instrument.model.UnlockCondition

class PrepareInstrumentsUseCase(private val instrumentRepository: ResourceStore) :
    BaseUseCase2<Unit, Instrument<*>>() {

    override suspend fun run(input: Unit) = execute()

    suspend fun execute(): Either<Failure, Instrument<*>> {
        // An empty list yields MissingInstrumentWithStarsCondition. Instruments without a
        // StarsUnlock condition are skipped. With required stars 5, 0 and 10, the 0-star
        // instrument is picked, and ties go to the first in the list.
        return this.instrumentRepository.getResourceNames().flatMap { instruments ->
            instruments.filter { it.unlockCondition is UnlockCondition.StarsUnlock }
                .minByOrNull { (it.unlockCondition as UnlockCondition.StarsUnlock).requiredStars }
                ?.let { Either.Right(it) }
                ?: Either.Left(InstrumentFailure.MissingInstrumentWithStarsCondition)
        }
    }
}
