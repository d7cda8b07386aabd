/*
 * Reports true only when the feature flag is on and the status resolver also agrees. The result is
 * always wrapped in Right, and because && short-circuits, resolveStatus is skipped when the flag
 * is off.
 */
package purchase2

import app.consent3.SellatorStatusResolver
import app.either.Either
import app.either.Either.Right
import app.preferences2.BaseUseCase2
import app.source.FlagSource
import com.dradario.piano.domain.exception.Failure

class SellatorChecker(
    private val sellatorFeatureRepository: FlagSource,
    private val sellatorStatusResolver: SellatorStatusResolver
) : BaseUseCase2<Unit, Boolean>() {
    override suspend fun run(params: Unit): Either<Failure, Boolean> {
        return checkSellator()
    }

    suspend fun checkSellator(): Either<Failure, Boolean> {
        return Right(sellatorFeatureRepository.isEnabled() && sellatorStatusResolver.resolveStatus())
    }
}
