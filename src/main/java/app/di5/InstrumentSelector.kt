/*
 * Makes sure an instrument is selected. If the selected-id lookup succeeds, nothing changes. If it
 * fails, the premium instrument list is fetched and one instrument's id is written through
 * InstrumentStorage. A failure from fetching the list is returned without storing anything.
 */
package app.di5

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.isFailure
import app.flow.pipeline.successUnit
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure

class InstrumentSelector(
    private val availability: GetSelectedInstrumentId,
    private val source: PremiumInstrumentsUseCase,
    private val storage: InstrumentStorage
) : BaseUseCase2<Unit, Unit>() {

    override suspend fun run(params: Unit): Either<Failure, Unit> {
        params as Unit
        return selectInstrument()
    }

    // Keeps an existing selection; otherwise stores the first instrument without an unlock condition, or the first one.
    suspend fun selectInstrument(): Either<Failure, Unit> {
        if (!availability.execute().isFailure()) {
            return successUnit
        }
        return source.execute().flatMapSuspending { instruments ->
            val instrument = instruments.firstOrNull { it.hasNoUnlockCondition } ?: instruments.first()
            storage.execute(instrument.id)
        }
    }
}
