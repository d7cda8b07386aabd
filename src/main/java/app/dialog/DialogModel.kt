package app.dialog

import app.mvp.ViewBase

/**
 * The presenter side of a message dialog (ui.MessageDialog): told which of the dialog's two
 * buttons was pressed.
 */
interface DialogModel : ViewBase {

    fun onDialogPositiveClick()

    fun onDialogNegativeClick()
}
