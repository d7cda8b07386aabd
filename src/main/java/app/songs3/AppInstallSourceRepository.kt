package app.songs3

import app.either.Either
import com.dradario.piano.domain.exception.Failure
import outcome.Outcome

/**
 * The stored install source of the app (organic, ads, or the onboarding a campaign named); null
 * while none has been saved.
 */
interface AppInstallSourceRepository {

    suspend fun saveInstallSource(value: Outcome): Either<Failure, Unit>

    suspend fun getInstallSource(): Either<Failure, Outcome?>
}
