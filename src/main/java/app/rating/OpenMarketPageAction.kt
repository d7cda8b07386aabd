/*
 * Opens the store page for the configured app id in the URL viewer screen and runs
 * MarkRatedFlagAction only when that navigation succeeds.
 */
package app.rating

import app.consent3.StoreLinkBuilder as AppMarketUrlResolver
import app.either.Either
import app.flow.pipeline.peekSuccess
import app.navigation.OpenScreenRequest
import app.navigation.OpenScreenRequestAction
import app.navigation2.Screen2
import app.navigation2.ScreenType
import app.preferences2.Executable
import app.screen.data3.UrlViewerScreenData
import com.dradario.piano.domain.entity.AppId
import com.dradario.piano.domain.exception.Failure

class OpenMarketPageAction(
    private val navigator: OpenScreenRequestAction,
    private val appMarketUrlResolver: AppMarketUrlResolver,
    private val appId: AppId,
    private val markRatedAction: MarkRatedFlagAction
) : Executable<Unit, Unit> {

    override fun execute(input: Unit): Either<Failure, Unit> {
        val url = appMarketUrlResolver.buildStoreLink(appId, null)
        val screen = Screen2(ScreenType.NamedScreenType.UrlViewerScreenType, UrlViewerScreenData(url))
        val openScreenResult = navigator.execute(OpenScreenRequest.ScreenRequestInput(screen))
        // The mark action's own result is ignored. The caller receives the navigation result
        // unchanged, so a navigation failure skips marking and is returned as it is.
        openScreenResult.peekSuccess { markRatedAction.execute() }
        return openScreenResult
    }
}
