package app.onboarding3

import app.either.Either
import app.flow.pipeline.rightOrDefault
import app.preferences2.BaseUseCase2
import app.repository.FlagStore

class LoadInterstitialUseCase(
    private val onBoardingInterstitialRepository: FlagStore
): BaseUseCase2<Unit, Either<Boolean>>() {

    override suspend fun run(input: Unit): Either<Boolean> {

        return loadInterstitial()
    }

    suspend fun loadInterstitial(): Either<Boolean> {
        // A failed flag read becomes false, so callers treat the interstitial as not flagged.
        return onBoardingInterstitialRepository.isFlagged()
            .rightOrDefault(false)
    }

    companion object {

    }
}
