/*
 * Sends an array of screens for one target type to the navigator's showAll in a launched
 * coroutine. Success is returned at once.
 */
package app.navigation

import app.either.Either
import app.flow.pipeline.successUnit
import app.navigation2.Screen
import app.navigation2.ScreenNavigator
import app.navigation2.ScreenType
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.launch

class OpenScreensAction(
    private val screenNavigator: ScreenNavigator
) : Executable<OpenScreensAction.Input, Unit> {

    override fun execute(input: Input): Either<Failure, Unit> {
        androidx.media.a_2.e().launch {
            screenNavigator.showAll(input.targetScreenType, input.newScreens)
        }
        return successUnit
    }

    /**
     * Because the field is an array, the generated equals and hashCode compare it by reference,
     * not by its contents.
     */
    data class Input(
        val targetScreenType: ScreenType,
        val newScreens: Array<Screen<*, *>>
    )
}
