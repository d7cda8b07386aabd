package app.dialogs

import app.dialog.Navigable
import com.dradario.piano.domain.exception.Failure

/**
 * Shows a game screen's failure on its error view (the game fragment's try-again dialog): the
 * no-connection message for a network failure, the general error message for any other.
 */
class ErrorReporter(private val errorView: Navigable) {

    suspend fun showErrorMessage(failure: Failure) {
        when (failure) {
            Failure.NetworkConnection -> errorView.showNoInternetMessage()
            else -> errorView.showErrorMessage()
        }
    }
}
