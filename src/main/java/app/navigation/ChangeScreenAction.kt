/*
 * Asks the screen navigator to show a new screen for a target screen type. The call runs in a
 * launched coroutine, and success is returned at once without waiting for it.
 */
package app.navigation

import app.either.Either
import app.flow.pipeline.successUnit
import app.navigation2.ScreenNavigator
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.launch

class ChangeScreenAction(
    private val screenNavigator: ScreenNavigator
) : Executable<ChangeScreenInput, Unit> {

    override fun execute(input: ChangeScreenInput): Either<Failure, Unit> {
        androidx.media.a_2.e().launch {
            screenNavigator.showScreen(input.targetScreenType, input.newScreen)
        }
        return successUnit
    }
}
