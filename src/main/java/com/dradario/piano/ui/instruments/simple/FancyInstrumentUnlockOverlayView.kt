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
import instrument.model.InstrumentItem
import instruments.CommonFragmentF
import instruments.Instrument
import kotlinx.android.synthetic.main.screen_instruments_not_buyed.view.*

class FancyInstrumentUnlockOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseInstrumentUnlockOverlayView(context, attrs, defStyleAttr), CommonFragmentF {

    private val placeholder = errorRequestOptions(R.drawable.instrument_placeholder)

    override fun getLayoutResId(): Int = R.layout.screen_instruments_not_buyed

    // The cast throws ClassCastException for any InstrumentItem that is not an Instrument.
    override fun bind(unlockingInstrumentView: View, instrumentItem: InstrumentItem) {
        instrumentItem as Instrument
        instrumentNameText.text = instrumentItem.name

        val imageUrl = instrumentItem.imageUri.toString()
        // The last URL segment serves as the image name handed to the loader along with the full
        // URL.
        val imageName = imageUrl.getLastSegment()

        InstrumentView.load(instrumentImage, placeholder, imageName, imageUrl)

        btnInstrument.setButtonText(R.string.button_play)
        labelNew.setVisible()
    }

    override fun getInstrumentImage(): View = instrumentImage

    override fun getUnlockRaysEndPart(): LottieAnimationView = unlockRaysEndPart

    override fun getUnlockRaysStartPart(): LottieAnimationView = unlockRaysStartPart

    override fun getUnlockingInstrumentLayout(): View = unlockingInstrumentLayout

    override fun setInProgress(inProgress: Boolean) {
        btnInstrument.setInProgress(inProgress)
    }

    // Turns a position into margins relative to this view's left/top, so the unlocking layout must
    // have MarginLayoutParams. Example: x = 300 with left = 100 gives leftMargin 200.
    internal fun setupUnlockingInstrumentLayoutPosition(unlockingInstrumentAbsolutePosition: Point) {
        val params = unlockingInstrumentLayout.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = unlockingInstrumentAbsolutePosition.x - left
        params.topMargin = unlockingInstrumentAbsolutePosition.y - top
        // Editing the params fields in place does not relayout by itself, so this call is needed.
        unlockingInstrumentLayout.requestLayout()
    }
}
