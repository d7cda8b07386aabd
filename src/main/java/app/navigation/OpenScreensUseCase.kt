/*
 * Starts navigation to all the given screens in a launched coroutine and returns success at once,
 * so the caller never waits for navigation and never receives its failures.
 */
package app.navigation

import app.either.Either
import app.flow.pipeline.successUnit
import app.navigation2.Screen2
import app.navigation2.ScreenNavigator
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.launch

class OpenScreensUseCase(
    private val screenNavigator: ScreenNavigator
) : Executable<Array<Screen2<*, *>>, Unit> {

    override fun execute(
        screens: Array<Screen2<*, *>>
    ): Either<Failure, Unit> {
        androidx.media.a_2.e().launch {
            screenNavigator.navigateToAll(screens)
        }
        return successUnit
    }
}
