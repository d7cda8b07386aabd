/*
 * Suspending use case that hands a result to the navigator's dismissDialog and returns that call's
 * outcome to the caller.
 */
package app.navigation

import app.either.Either
import app.navigation2.ScreenNavigator
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure
import unlock.ResultBase

class ReturnResultUseCase(
    private val screenNavigator: ScreenNavigator
) : BaseUseCase2<ReturnResultUseCase.Input, Unit>() {

    override suspend fun run(request: Input): Either<Failure, Unit> =
        screenNavigator.dismissDialog(request.screenResult)

    data class Input(
        val screenResult: ResultBase = ResultBase.Empty()
    )
}
