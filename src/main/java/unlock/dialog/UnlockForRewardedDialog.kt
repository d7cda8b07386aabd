/*
 * A base rewarded-video dialog built on a shared layout. Once the view is ready, the close button
 * sends clicks to the presenter's onCloseClick through DialogClickListener kind 0. Presenter
 * dialog events are posted to the main looper.
 */
package unlock.dialog

import android.os.Handler
import android.os.Looper
import animation2.TouchableLayout
import app.rewardedvideo.BaseRewardedVideoView
import app.ui.rewardedvideo.RewardedDialogPresenter
import app.ui.rewardedvideo.RewardedDialogView
import app.ui.util2.setVisible
import com.dradario.piano.android.R
import kotlinx.android.synthetic.main.fragment_dialog_unlock_for_rewarded_base.*

abstract class UnlockForRewardedDialog<ViewT : RewardedDialogView, PresenterT : RewardedDialogPresenter<ViewT>>
    : BaseRewardedVideoView<ViewT, PresenterT>(), RewardedDialogView {

    override fun onViewReady() {
        btnClose.setOnClickListener(DialogClickListener(this, 0))
    }

    override fun getPresenterView(): TouchableLayout = rootLayout

    override val layoutResId: Int = R.layout.fragment_dialog_unlock_for_rewarded_base

    // Bound to the main looper, so the posted presenter call runs on the main thread whichever
    // thread the coroutine uses.
    private val mainThreadRunner = Handler(Looper.getMainLooper())

    override fun showCloseButton() {
        btnClose.setVisible()
    }

    override suspend fun dispatchToPresenter() {
        // post returns at once, so this suspend function finishes before onDialogEvent actually
        // runs.
        mainThreadRunner.post { presenter.onDialogEvent() }
    }
}
