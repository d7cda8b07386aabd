package app.error

import app.mvp3.BaseView
import app.presenter2.DefaultPresenterDelegate
import com.dradario.piano.domain.exception.Failure

/**
 * Shows a failed step on the attached view: the no-connection message for a network failure, the
 * general error message for any other failure. Nothing is shown while no view is attached.
 */
class ErrorReporter : DefaultPresenterDelegate<ErrorReporter.ErrorView>(ErrorView::class) {

    suspend fun showErrorMessage(failure: Failure) {
        when (failure) {
            Failure.NetworkConnection -> getView()?.showRetryError()
            else -> getView()?.showLoadError()
        }
    }

    /**
     * The view side: each call returns once its message has been shown.
     */
    interface ErrorView : BaseView {

        suspend fun showLoadError()

        suspend fun showRetryError()
    }
}
