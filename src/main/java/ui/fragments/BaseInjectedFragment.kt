package ui.fragments

import app.screen.BaseScreenPresenter
import unlock.dialog.UnlockForRewardedDialog

class BaseInjectedFragment : UnlockForRewardedDialog<Any, BaseScreenPresenter>() {

    override fun initComponents() {
        val builder = activitySubComponent.fragmentComponentBuilder()
        builder.fragment(this)
        builder.build().inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Detached before super.onPause and reattached after super.onResume, so the presenter only
     * ever sees a resumed view.
     */
    override fun onPause() {
        presenter.detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }
}
