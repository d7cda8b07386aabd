/*
 * Marks every id in the set as unlocked by delegating to UpdateInstrumentsUseCase2 with isUnlocked
 * set to true; its Either result is returned unchanged.
 */
package app.di5

import app.either.Either
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure

class UpdateInstrumentsUseCase(
    private val updateInstruments: UpdateInstrumentsUseCase2
) : BaseUseCase2<Set<Int>, Unit>() {

    override suspend fun run(instrumentIds: Set<Int>): Either<Failure, Unit> =
        updateInstruments.run(
            UpdateInstrumentsUseCase2.Input(
                instrumentIds,
                isUnlocked = true
            )
        )
}
