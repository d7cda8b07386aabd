/*
 * Opens the URL of any legal link in the URL viewer screen by wrapping it in a Screen. It then
 * delegates to OpenScreenRequestAction with default priority and returns that action's immediate
 * success.
 */
package app.navigation

import app.billing6.LegalLink
import app.either.Either
import app.navigation2.Screen
import app.navigation2.ScreenType
import app.preferences2.Executable
import app.screen.data3.UrlViewerScreenData
import com.dradario.piano.domain.exception.Failure

class SubmitInputAction(
    private val action: OpenScreenRequestAction
) : Executable<LegalLink, Unit> {
    override fun execute(input: LegalLink): Either<Failure, Unit> {
        val termsScreen = Screen(
            ScreenType.NamedScreenType.UrlViewerScreenType,
            UrlViewerScreenData(input.url)
        )
        return action.execute(OpenScreenRequest.ScreenRequestInput(termsScreen))
    }
}
