/*
 * Returns the session number from the special offer source, with 2 given as the default. Both run
 * and invoke give the same result.
 */
package app.usecase2

import app.either.Either
import app.flow.pipeline.rightOrDefault
import app.preferences2.BaseUseCase2
import app.source.SpecialOfferSource

class ConstantUseCase(
    private val source: SpecialOfferSource
) : BaseUseCase2<Unit, Int>() {

    companion object

    override suspend fun run(input: Unit): Either<Any, Int> = invoke()

    suspend operator fun invoke(): Either<Any, Int> {
        return source.getSessionNumber().rightOrDefault(2)
    }
}
