/*
 * Forwards a failure to the error reporter so it shows an error message.
 */
package app.game.flow

import app.dialogs.ErrorReporter
import com.dradario.piano.domain.exception.Failure

internal class ShowErrorReference(private val receiver: ErrorReporter) {

  suspend operator fun invoke(failure: Failure) = receiver.showErrorMessage(failure)

}
