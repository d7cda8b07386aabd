package app.consent3

/**
 * Shows the exit dialog when the user leaves the app from its main screen.
 */
interface ExitDialogResolver {

    fun showExitDialog()
}
