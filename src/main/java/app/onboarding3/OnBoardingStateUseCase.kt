/*
 * Reports whether onboarding is pending by combining the local store's ready flag with the seen
 * preference, both read as Either results.
 */
package app.onboarding3

import app.either.Either
import com.dradario.piano.domain.exception.Failure
import app.flow.pipeline.flatMap
import app.flow.pipeline.map
import app.preferences2.BaseUseCase2
import app.repository.LocalStore
import app.settings.actions.ReadFlagEffect

class OnBoardingStateUseCase(
    private val preferences: ReadFlagEffect,
    private val onBoardingRepository: LocalStore
) : BaseUseCase2<Unit, Boolean>()  {

    override suspend fun run(input: Unit): Either<Failure, Boolean> {

        return loadState()
    }

    suspend fun loadState(): Either<Failure, Boolean> {

        // flatMap stops on a failed isLocalReady, so the preference is not read then; for example,
        // ready true and seen false give true, while seen true gives false.
        return onBoardingRepository
            .isLocalReady()
            .flatMap { firstLaunch ->

                preferences
                    .execute()
                    .map { isSeen: Boolean ->

                        // first launch and flag not yet set
                        firstLaunch && (!isSeen)
                    }
            }

    }
}
