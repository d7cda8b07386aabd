package app.ui.songselect

import app.dialog.DialogModel
import app.mvp3.BasePresenter

/**
 * The presenter of the instrument award screen; it also answers the message dialog that the
 * screen's error delegate shows.
 */
interface ErrorPresenter : BasePresenter<ErrorView>, DialogModel
