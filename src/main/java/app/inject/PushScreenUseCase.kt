/*
 * Opens the rate-us screen. The incoming promo source is stored as the screen data's analytics
 * source, paired with the rate-us screen type, and sent as a request to the injected open-screen
 * action. That action's result, failure included, is returned unchanged.
 */
package app.inject

import app.either.Either
import app.navigation.OpenScreenRequest
import app.navigation.OpenScreenRequestAction
import app.navigation2.Screen2
import app.navigation2.ScreenType.NamedScreenType.RateUsScreenType
import app.events.ActionEvent
import app.preferences2.Executable
import app.screen.data3.RateUsScreenData
import com.dradario.piano.domain.exception.Failure

class PushScreenUseCase(private val pushScreenAsync: OpenScreenRequestAction) :
        Executable<ActionEvent.PromoSource, Unit> {

        override fun execute(input: ActionEvent.PromoSource):
                Either<Failure, Unit> {
                val data = RateUsScreenData(analyticsSource = input)
                val screen = Screen2(RateUsScreenType, data)
                return pushScreenAsync.execute(OpenScreenRequest.ScreenRequestInput(screen))
        }
}
