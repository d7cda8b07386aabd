/*
 * View calls that show or hide loading and suspend until the screen is dismissed.
 */
package app.rewardedvideo2

import app.mvp3.BaseView

interface ScreenPresenter : BaseView {
    fun hideLoading()

    suspend fun awaitDismiss()

    fun showLoading()
}
