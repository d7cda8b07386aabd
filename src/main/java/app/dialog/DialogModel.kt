package app.dialog

import app.mvp.ViewBase

/**
 * The presenter side of the message dialog (ui.MessageDialog): the positive button ("OK", or
 * "try again") calls d0, the cancel button calls Q.
 */
interface DialogModel : ViewBase {

    fun d0()

    fun Q()
}
