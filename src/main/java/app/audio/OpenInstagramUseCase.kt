/*
 * Opens the Instagram legal link by passing it to the injected SubmitInputAction and returning
 * that action's Either result unchanged.
 */
package app.audio

import app.billing6.LegalLink
import app.either.Either
import app.navigation.SubmitInputAction
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure

class OpenInstagramUseCase(
    private val openLink: SubmitInputAction
) : Executable<Unit, Unit> {

    override fun execute(input: Unit): Either<Failure, Unit> {
        return openLink.execute(LegalLink.DRADARIO_GAMES_INSTAGRAM)
    }
}
