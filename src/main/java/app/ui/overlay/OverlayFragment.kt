/*
 * Rewarded-unlock dialog whose presenter is injected from the activity's overlay subcomponent. The
 * presenter is attached in onResume and detached in onPause, so it drives the dialog only while it
 * is in the foreground.
 */
package app.ui.overlay

import app.di.MainActivityComponent
import app.overlay.presenter.OverlayPresenter
import app.ui.rewardedvideo.RewardedDialogView
import com.dradario.piano.BaseActivity
import unlock.dialog.UnlockForRewardedDialog

class OverlayFragment : UnlockForRewardedDialog<RewardedDialogView, OverlayPresenter>() {

    override fun initComponents() {
        ((activity as BaseActivity<*>).activitySubComponent as MainActivityComponent)
            .overlayBuilder()
            .build()
            .inject(this)
    }

    override fun onPause() {
        presenter.detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }
}
