/*
 * Ends onboarding after enabling auto-play: it sets the preference, starts waiting for the return
 * push in a separate coroutine, and passes a dismissed event to the navigator, returning the
 * navigator's result.
 */
package app.onboarding5

import app.billing6.DismissedEvent
import app.either.Either
import app.onboarding.OnBoardingController
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.preference.AppPreferences
import domain.contracts.ReturnPushHandler
import kotlinx.coroutines.launch

class ReturnPushAfterPreference(private val preferences: AppPreferences, private val navigator: OnBoardingController, private val returnPushHandler: ReturnPushHandler) : Executable<Unit, Unit> {

    override fun execute(input: Unit): Either<Failure, Unit> {
        preferences.setAutoPlayEnabled(true)
        // The launch does not block: the navigator call below runs at once while awaitReturnPush
        // goes on in the launched coroutine.
        androidx.media.a_2.e().launch { returnPushHandler.awaitReturnPush() }
        return navigator.handleEvent(DismissedEvent.instance)
    }
}
