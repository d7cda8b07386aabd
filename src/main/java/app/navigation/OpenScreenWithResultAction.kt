/*
 * Passes a screen type and an optional result to the navigator's showDialog in a launched
 * coroutine. Success is returned without waiting, and a null result is forwarded unchanged.
 */
package app.navigation

import app.either.Either
import app.flow.pipeline.successUnit
import app.navigation2.ScreenNavigator
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.launch

class OpenScreenWithResultAction(
    private val screenNavigator: ScreenNavigator
) : Executable<ScreenWithResultInput, Unit> {

    override fun execute(input: ScreenWithResultInput): Either<Failure, Unit> {
        androidx.media.a_2.e().launch {
            screenNavigator.showDialog(input.screenType, input.screenResult)
        }
        return successUnit
    }
}
