/*
 * Suspending use case that passes a screen and priority to the navigator's navigateTo and returns
 * its Either result, unlike the actions that return before navigating.
 */
package app.navigation

import app.either.Either
import app.navigation2.Screen
import app.navigation2.ScreenNavigator
import app.navigation2.ScreenPriority
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure

class OpenScreenRequest(
        private val screenNavigator: ScreenNavigator
) : BaseUseCase2<OpenScreenRequest.ScreenRequestInput, Unit>() {

    override suspend fun run(request: ScreenRequestInput): Either<Failure, Unit> =
            screenNavigator.navigateTo(request.screen, request.requestCode)

    class ScreenRequestInput(
            val screen: Screen<*, *>,
            val requestCode: ScreenPriority = ScreenPriority.DefaultPriority
    )
}
