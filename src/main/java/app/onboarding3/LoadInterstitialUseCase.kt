/*
 * Reads a stored Boolean flag through the flag store, with false as the default result.
 */
package app.onboarding3

import app.either.Either
import app.flow.pipeline.rightOrDefault
import app.preferences2.BaseUseCase2
import app.repository.FlagStore
import com.dradario.piano.domain.exception.Failure

class LoadInterstitialUseCase(
    private val onBoardingInterstitialRepository: FlagStore<Boolean>
): BaseUseCase2<Unit, Boolean>() {

    override suspend fun run(input: Unit): Either<Failure, Boolean> {

        return loadInterstitial()
    }

    /**
     * run delegates here, so both entry points read the same flag.
     */
    suspend fun loadInterstitial(): Either<Failure, Boolean> {
        return onBoardingInterstitialRepository.isFlagged()
            .rightOrDefault(false)
    }

    companion object {

    }
}
