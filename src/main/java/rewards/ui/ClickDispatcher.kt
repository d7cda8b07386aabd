/*
 * Forwards a click to one of three handlers picked by the kind code given at construction, casting
 * the stored target to the type that handler expects.
 */
package rewards.ui

import android.view.View

import app.purchase4.PurchaseContract
import app.ui.premium.SplitPurchaseDialogFragment

import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView

class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kind 0 needs a RewardFragment and kind 1 a SplitPurchaseDialogFragment whose presenter
        // is a PurchaseContract; any other value needs a VideoPlayerView, and a mismatched target
        // throws ClassCastException.
        when (kind) {
            0 -> RewardFragment.onNoThanksClicked(target as RewardFragment, v)
            1 -> ((target as SplitPurchaseDialogFragment).presenter as PurchaseContract).onButtonClick()
            else -> VideoPlayerView.l(target as VideoPlayerView, v)
        }
    }
}
