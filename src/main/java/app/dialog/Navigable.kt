package app.dialog

/**
 * Shows the messages that a screen raises when a step fails: no internet connection, or any
 * other error. Each call returns once the message has been shown.
 */
interface Navigable {

    suspend fun showNoInternetMessage()

    suspend fun showErrorMessage()
}
