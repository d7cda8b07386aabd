/*
 * Passes the result from a ReturnResultUseCase input to the navigator's openDialog in a launched
 * coroutine and returns success immediately, while ReturnResultUseCase itself calls dismissDialog.
 */
package app.navigation

import app.either.Either
import app.flow.pipeline.successUnit
import app.navigation2.ScreenNavigator
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.launch

class ReturnResultAction(
    private val screenNavigator: ScreenNavigator
) : Executable<ReturnResultUseCase.Input, Unit> {

    override fun execute(input: ReturnResultUseCase.Input): Either<Failure, Unit> {
        androidx.media.a_2.e().launch {
            screenNavigator.openDialog(input.screenResult)
        }
        return successUnit
    }
}
