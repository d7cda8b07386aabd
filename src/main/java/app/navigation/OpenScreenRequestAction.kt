/*
 * Takes the same input as OpenScreenRequest but calls replaceScreen instead of navigateTo, inside
 * a launched coroutine. Success is returned before the replacement runs, and its outcome is
 * dropped.
 */
package app.navigation

import app.either.Either
import app.flow.pipeline.successUnit
import app.navigation2.ScreenNavigator
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.launch

class OpenScreenRequestAction(
        private val screenNavigator: ScreenNavigator
) : Executable<OpenScreenRequest.ScreenRequestInput, Unit> {

    override fun execute(input: OpenScreenRequest.ScreenRequestInput): Either<Failure, Unit> {
        androidx.media.a_2.e().launch {
            screenNavigator.replaceScreen(input.screen, input.requestCode)
        }
        return successUnit
    }
}
