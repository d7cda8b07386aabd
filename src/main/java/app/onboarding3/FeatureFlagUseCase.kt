/*
 * Exposes the name stored in LocalStore as a parameterless use case; run and fetchFeatureFlag make
 * the same call and return its Either unchanged, failures included.
 */
package app.onboarding3

import app.either.Either
import app.preferences2.BaseUseCase2
import app.repository.LocalStore
import com.dradario.piano.domain.exception.Failure

class FeatureFlagUseCase(
    private val onBoardingFeatureRepository: LocalStore
) : BaseUseCase2<Unit, String?>() {
    override suspend fun run(params: Unit): Either<Failure, String?> {
        return onBoardingFeatureRepository.getLocalName()
    }

    suspend fun fetchFeatureFlag(): Either<Failure, String?> {
        return onBoardingFeatureRepository.getLocalName()
    }
}
