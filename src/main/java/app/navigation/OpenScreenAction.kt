/*
 * Hands a screen to the navigator's goBack call inside a launched coroutine. Success is returned
 * immediately, so callers never see a navigation failure.
 */
package app.navigation

import app.either.Either
import app.flow.pipeline.successUnit
import app.navigation2.Screen
import app.navigation2.ScreenNavigator
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.launch

class OpenScreenAction(
    private val screenNavigator: ScreenNavigator
) : Executable<Screen<*, *>, Unit> {

    override fun execute(newScreen: Screen<*, *>): Either<Failure, Unit> {
        androidx.media.a_2.e().launch {
            screenNavigator.goBack(newScreen)
        }
        return successUnit
    }
}
