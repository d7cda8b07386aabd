/*
 * Shows a timed discount offer whose presenter pushes the discount and the remaining hours,
 * minutes and seconds into text views through the view interface. initPresenter injects the
 * presenter. onViewCreated attaches it only after the click listeners are set, and onDestroyView
 * detaches it before the view is torn down, so presenter updates match the layout's lifetime.
 */
package ui.offer

import android.os.Bundle
import android.view.View
import app.timeline.LightningOfferView
import app.timeline.TimelinePresenter
import com.dradario.piano.games.music.keyboard.R
import kotlinx.android.synthetic.main.fragment_lightning_offer.*
import ui.screens.PurchaseTitleFragment

class LightningOfferFragment : PurchaseTitleFragment<LightningOfferView, TimelinePresenter>(),
    LightningOfferView {

    override fun createView(): View = View.inflate(context, R.layout.fragment_lightning_offer, null)

    override fun initPresenter() {
        val builder = appComponent.lightningOfferSubComponent()
        builder.module(this)
        builder.build().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeButton.setOnClickListener { presenter.onCloseClicked() }

        setupPurchaseTitleMargin()
        purchaseButton.setOnClickListener { presenter.onPurchaseClicked() }

        presenter.attachView(this)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun setDiscount(discount: Int) {
        // The discount value is passed as the format argument of the discount string resource.
        this.discount.text = getString(R.string.discount, discount)
    }

    override fun setHours(time: Int) {
        hoursTimer.text = time.formatTime()
    }

    override fun setMinutes(time: Int) {
        minutesTimer.text = time.formatTime()
    }

    override fun setSeconds(time: Int) {
        secondsTimer.text = time.formatTime()
    }

    /**
     * All three timer parts are formatted through this same string resource.
     */
    private fun Int.formatTime() = getString(R.string.lightning_offer_time, this)
}
