/*
 * Builds an email to the fixed support address, with the app's name as the subject. It returns the
 * resolver's send result directly, so failures reach the caller, unlike the launched navigation
 * actions.
 */
package app.navigation

import app.consent3.AppResolver
import app.consent3.SendEmailResolver
import app.either.Either
import app.preferences2.Executable
import app.screen.data3.EmailScreenData
import com.dradario.piano.domain.exception.Failure

class SendEmailAction(
    private val sendEmailResolver: SendEmailResolver,
    private val appResolver: AppResolver
) : Executable<Unit, Unit> {

    override fun execute(input: Unit): Either<Failure, Unit> =
        sendEmailResolver
            .send(
                EmailScreenData(
                    address = SUPPORT_EMAIL,
                    subject = appResolver.getAppName()
                )
            )

    companion object {
        private const val SUPPORT_EMAIL = "support@app.example"
    }
}
