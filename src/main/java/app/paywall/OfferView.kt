package app.paywall

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.mvp2.View2
import com.dradario.piano.android.ui.view.LegalInfoTextView

/**
 * A subscription offer screen (app.unsubscribe.ui.UnsubscribeOfferFragment): its close arrow,
 * legal info, activate button and price, the price's loading state, the countdown badge and info
 * messages.
 */
interface OfferView : View2 {

    fun getCloseArrow(): ImageView

    fun getLegalInfoView(): LegalInfoTextView

    fun getPrimaryButton(): View

    fun getPriceView(): TextView

    fun onPriceLoaded()

    fun onPriceLoading()

    /**
     * Counts the badge down from count to zero.
     */
    fun showBadgeCount(count: Int)

    fun onInfo(message: String)
}
