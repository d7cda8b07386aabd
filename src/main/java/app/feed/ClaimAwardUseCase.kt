/*
 * Grants a one-time star award: unless the CounterSettings flag is already set, it sums starsCount
 * over every fetched product, adds the count from DortaLiaCheckUseCase and passes the total to
 * increaseStars. The flag is set only after that succeeds, so a failed attempt can run again.
 */
package app.feed

import app.either.Either
import app.flow.pipeline.getOrElse
import app.flow.pipeline.peekSuccess
import app.flow.pipeline.successUnit
import app.preferences2.BaseUseCase2
import app.settings3.CounterSettings
import com.dradario.piano.domain.exception.Failure

@Deprecated("")
internal class ClaimAwardUseCase(
    private val awardRepository: ProductSource,
    private val dortaLiaUseCase: DortaLiaCheckUseCase,
    private val increaseStarsUseCase: IncreaseStarsHolderUseCase,
    private val starsDataHolder: CounterSettings
) : BaseUseCase2<Unit, Either<Failure, Unit>>() {

    override suspend fun run(param: Unit): Either<Failure, Unit> = claimAward()

    private suspend fun claimAward(): Either<Failure, Unit> {
        // A set flag means the award was already claimed, and returning success here keeps the
        // stars from being added twice.
        if (starsDataHolder.isEnabled) {
            return successUnit
        }

        val awardCount = awardRepository.fetchProducts().sumBy { it.starsCount }
        // A failed check counts as 0, so product stars are still granted; for example, products
        // worth 3 and 2 plus a failed check add 5.
        val unlockCount = dortaLiaUseCase.execute(Unit).getOrElse(0)

        val result = increaseStarsUseCase.increaseStars(unlockCount + awardCount)
        result.peekSuccess {
            starsDataHolder.isEnabled = true
        }
        return result
    }
}
