/*
 * Use case returning the settings store's display name; the Unit input is ignored and the result
 * is always Right.
 */
package app.flow2

import app.either.Either
import app.preferences2.BaseUseCase2
import app.repository.SettingsStore
import com.dradario.piano.domain.exception.Failure

class ResultUseCase(private val action: SettingsStore) :
    BaseUseCase2<Unit, String>() {

    override suspend fun run(input: Unit): Either<Failure, String> =
        Either.Right(action.getDisplayName())
}
