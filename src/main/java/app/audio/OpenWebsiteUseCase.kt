/*
 * Opens the website legal link through the injected SubmitInputAction, ignores its Unit input and
 * returns the action's Either result as is.
 */
package app.audio

import app.billing6.LegalLink
import app.either.Either
import app.navigation.SubmitInputAction
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure

class OpenWebsiteUseCase(
    private val openLink: SubmitInputAction
) : Executable<Unit, Unit> {

    override fun execute(input: Unit): Either<Failure, Unit> {
        return openLink.execute(LegalLink.DRADARIO_WEB_SITE)
    }
}
