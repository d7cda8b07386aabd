/*
 * Rewarded unlock dialog fragment that injects itself from the host activity's subcomponent and
 * ties its presenter to the resumed state. The view is attached in onResume and detached in
 * onPause.
 */
package ui.fragments

import app.di.MainActivityComponent
import app.overlay.presenter.OverlayPresenter
import app.ui.rewardedvideo.RewardedDialogView
import com.dradario.piano.android.CommonActivity
import unlock.dialog.UnlockForRewardedDialog

class BaseInjectedFragment : UnlockForRewardedDialog<RewardedDialogView, OverlayPresenter>() {

    /**
     * Both casts throw ClassCastException if the host is not a CommonActivity or its subcomponent
     * is not a MainActivityComponent.
     */
    private val activitySubComponent get() = (requireActivity() as CommonActivity<*>).activitySubComponent as MainActivityComponent

    override fun initComponents() {
        val builder = activitySubComponent.fragmentComponentBuilder()
        builder.module(this)
        builder.build().inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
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
