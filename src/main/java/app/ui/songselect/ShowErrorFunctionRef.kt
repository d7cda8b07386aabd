/*
 * A suspend function object that forwards each Failure to the ErrorReporter's showErrorMessage.
 */
package app.ui.songselect

import app.presentation.ErrorReporter
import com.dradario.piano.domain.exception.Failure

class ShowErrorFunctionRef(private val receiver: ErrorReporter) : suspend (Failure) -> Unit {
    override suspend fun invoke(p1: Failure) {
        receiver.showErrorMessage(p1)
    }
}
