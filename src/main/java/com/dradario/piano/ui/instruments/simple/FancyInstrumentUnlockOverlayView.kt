/*
 * Fills the unlock overlay's layout with one instrument's name and image and hands its views to
 * the base class. The base class gets the image as the view to scale, two Lottie views for the
 * start and end of the rays animation, and the layout that holds the instrument. Progress state
 * goes straight to the button. The instrument's layout can also be moved so that it sits over a
 * given absolute point.
 */
package com.dradario.piano.ui.instruments.simple

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.functional.getLastSegment
import app.ui.util.errorRequestOptions
import app.ui.util2.setVisible
import com.airbnb.lottie.LottieAnimationView
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.instruments.all.InstrumentView
import com.dradario.piano.ui.instruments.base.BaseInstrumentUnlockOverlayView
import instruments.CommonFragmentF
import instruments.Instrument
import kotlinx.android.synthetic.main.screen_instruments_not_buyed.view.*

class FancyInstrumentUnlockOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseInstrumentUnlockOverlayView<Instrument>(context, attrs, defStyleAttr), CommonFragmentF {

    // Built once for each overlay and passed to every image load, so a failed load shows the
    // instrument placeholder.
    private val placeholder = errorRequestOptions(R.drawable.instrument_placeholder)

    override val layoutRes: Int
        get() = R.layout.screen_instruments_not_buyed

    override fun bindInstrument(unlockingInstrumentView: View, instrumentItem: Instrument) {
        instrumentNameText.text = instrumentItem.name

        val imageUrl = instrumentItem.imageUri.toString()
        // The full URL and its last segment are both passed to the loader; for example, a URI
        // ending in "/harp.png" gives the name "harp.png".
        val imageName = imageUrl.getLastSegment()

        InstrumentView.load(instrumentImage, placeholder, imageName, imageUrl)

        // Each bind sets the button text to play and shows the new label, whatever the instrument.
        btnInstrument.setButtonText(R.string.button_play)
        labelNew.setVisible()
    }

    override val scaleView: View
        get() = instrumentImage

    override val finishLottieView: LottieAnimationView
        get() = unlockRaysEndPart

    override val lottieView: LottieAnimationView
        get() = unlockRaysStartPart

    override val instrumentView: View
        get() = unlockingInstrumentLayout

    override fun setInProgress(inProgress: Boolean) {
        btnInstrument.setInProgress(inProgress)
    }

    // Margins are the point minus this view's left and top; a point (300, 500) with left 20 and
    // top 100 gives margins 280 and 400. The cast throws ClassCastException if the layout's params
    // are not MarginLayoutParams, and requestLayout is what makes the new margins take effect.
    internal fun setupUnlockingInstrumentLayoutPosition(unlockingInstrumentAbsolutePosition: Point) {
        val params = unlockingInstrumentLayout.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = unlockingInstrumentAbsolutePosition.x - left
        params.topMargin = unlockingInstrumentAbsolutePosition.y - top
        unlockingInstrumentLayout.requestLayout()
    }
}
