package app.rating

import app.either.Either
import app.flow.pipeline.map
import app.preferences2.BaseUseCase2

class RateAppCondition(private val wasAppRated: ReadRatedFlagAction) : BaseUseCase2<Unit, Either<Boolean, Any?>>() {

    override suspend fun run(input: Unit): Either<Boolean, Any?> {
        val wasRatedCheck = wasAppRated.execute()
        // Applies NegateBooleanFunction to the read result, so a stored true yields false.
        return map(wasRatedCheck, NegateBooleanFunction)
    }
}
