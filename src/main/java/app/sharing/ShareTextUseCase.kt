/*
 * Logs a sharing event and builds the share message. It then asks the screen-request action to
 * open the share-text screen and returns that action's result unchanged.
 */
package app.sharing

import sharing.SharingInitiatedEvent
import app.analytics.usecase.SendAnalyticsUseCase
import app.consent3.StringResolver
import app.either.Either
import app.navigation.OpenScreenRequest
import app.navigation.OpenScreenRequestAction
import app.navigation2.Screen2
import app.navigation2.ScreenType
import app.preferences2.Executable
import app.screen.data3.ShareTextScreenData
import com.dradario.piano.domain.exception.Failure

class ShareTextUseCase(
    private val stringResolver: StringResolver,
    private val analytics: SendAnalyticsUseCase,
    private val sharer: OpenScreenRequestAction
) : Executable<SharingInitiatedEvent.SharingEventType, Unit> {

    override fun execute(params: SharingInitiatedEvent.SharingEventType): Either<Failure, Unit> {
        // The event is logged first, so it is sent even when opening the screen fails.
        analytics.execute(SharingInitiatedEvent(params))
        // The resolved sharing_text template is formatted with three escaped character strings as
        // positional arguments. A newline and a fixed game link are then appended.
        val sharingText = stringResolver.getString("sharing_text").format(
            "\uD83D\uDCA5", "\uD83C\uDFBC", "\uD83D\uDD25\uD83D\uDD25"
        ) + "\nhttp://game-link.example/"

        val screen = Screen2(
            ScreenType.NamedScreenType.ShareTextScreenType,
            ShareTextScreenData(sharingText, "")
        )

        return sharer.execute(OpenScreenRequest.ScreenRequestInput(screen))
    }
}
