package app.paywall

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.presenter.MessageView
import com.dradario.piano.android.ui.view.LegalInfoTextView

/**
 * A subscription offer screen (app.unsubscribe.ui.UnsubscribeOfferFragment): its close arrow,
 * legal info, activate button and price, the price's loading state, the countdown badge and info
 * messages. As the MessageView that its presenter (app.presenter.BasePresenter) drives, the
 * price's states and message land on these.
 */
interface OfferView : MessageView {

    fun getCloseArrow(): ImageView

    fun getLegalInfoView(): LegalInfoTextView

    fun getPrimaryButton(): View

    fun getPriceView(): TextView

    fun onPriceLoaded()

    fun onPriceLoading()

    /**
     * Counts the badge down from count to zero.
     */
    override fun showBadgeCount(count: Int)

    fun onInfo(message: String)

    override fun showPriceLoading() = onPriceLoading()

    override fun showPriceInfo() = onPriceLoaded()

    override fun hideLoader() = onPriceLoaded()

    override fun showContent() = onPriceLoading()

    /** The formatted price. */
    override fun showMessage(message: String) {
        getPriceView().text = message
    }

    override fun showEmpty() = Unit

    override fun showError(message: String) = onInfo(message)

    override fun showDialog(title: String, message: String) = onInfo(message)

    override fun hideDialog() = Unit
}
