/*
 * Shared base for choice fragments: subclasses supply the continue, no-thanks and root views, and
 * this class wires the first two to the presenter's callbacks and hands the root to the presenter.
 */
package app.ui.timer

import android.view.View
import animation2.TouchableLayout
import app.lessons.LessonPresenter
import app.lessons.LessonView
import app.rewardedvideo.BaseRewardedVideoView
import app.ui.util2.setGone

abstract class BaseChoiceFragment<ViewT : LessonView, PresenterT : LessonPresenter<in ViewT>> : BaseRewardedVideoView<ViewT, PresenterT>(), LessonView {

    /**
     * A subclass that overrides this must call super, or both buttons lose their listeners.
     */
    protected override fun onViewReady() {
        getContinueView().setOnClickListener { presenter.onContinueClicked() }
        getNoThanksView().setOnClickListener { presenter.onNoThanksClicked() }
    }

    override fun getPresenterView(): TouchableLayout = getRootLayout()

    /**
     * Hides the no-thanks option while loading, so it cannot be tapped mid-load.
     */
    override fun showLoading2() {
        getNoThanksView().setGone()
    }

    protected abstract fun getContinueView(): View

    protected abstract fun getNoThanksView(): View

    protected abstract fun getRootLayout(): TouchableLayout

}
