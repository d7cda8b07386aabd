package app.ui.songselect

import app.mvp3.BaseView

/**
 * The instrument award screen: the award preview, a spinner while the awarded song is prepared,
 * and the two messages its presenter raises when that fails.
 */
interface ErrorView : BaseView {

    fun showSpinner()

    fun hideSpinner()

    suspend fun suspendReloadError()

    suspend fun suspendClearError()
}
