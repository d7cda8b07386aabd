/*
 * Returns the inverse of ReadRatedFlagAction's value: a stored true becomes Right(false), and a
 * failure passes through map unchanged.
 */
package app.rating

import app.either.Either
import app.flow.pipeline.map
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure

class RateAppCondition(private val wasAppRated: ReadRatedFlagAction) : BaseUseCase2<Unit, Boolean>() {

    override suspend fun run(input: Unit): Either<Failure, Boolean> {
        val wasRatedCheck = wasAppRated.execute()
        return wasRatedCheck.map(NegateBooleanFunction)
    }
}
