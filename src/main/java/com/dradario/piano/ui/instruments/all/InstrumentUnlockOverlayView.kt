/*
 * The concrete unlock overlay for instruments. It supplies the layout and the views the base class
 * animates: the scale view, the start and end Lottie ray views and the instrument view.
 * bindInstrument fills the UnlockingInstrumentView. showUnlockingAnimation adds a shrink-and-fade
 * of the unlock message and a wave under the lock icon before the base animation runs.
 * unlockInstrument runs after the base unlock: it brings the message back with a delayed fade and
 * scale, then fades out the lock description and lock icon. It passes UnlockIconAndCallbackAction
 * a callback that starts the wave again.
 */
package com.dradario.piano.ui.instruments.all

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.instruments.base.BaseInstrumentUnlockOverlayView
import app.ui.util2.AnimationUtils2.createFadeInAnimation as animateFadeIn
import app.ui.util2.AnimationUtils2.createFadeOutAnimation as animateFadeOut
import app.ui.util2.AnimationUtils2.createScaleAnimation as animateScale
import app.ui.util2.AnimationUtils2.setEndListener
import app.ui.util2.setInvisible as hide
import app.ui.util2.setVisible as show
import instrument.model.Instrument

class InstrumentUnlockOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseInstrumentUnlockOverlayView<Instrument<*>>(context, attrs, defStyleAttr) {

    override val layoutRes: Int
        get() = R.layout.view_instrument_unlock_overlay

    /**
     * The substrate is shown, scaled from 1 to 2.5 and faded out over 1000 ms with one shared
     * decelerating interpolator. The end listener then hides it, so no faded copy is left in
     * place.
     */
    private fun runWaveUnderLockIcon() {
        val waveIcon = findViewCached(R.id.lockIconSubstrate) as ImageView

        val animation = AnimationSet(true).apply {
            interpolator = DecelerateInterpolator()
            addAnimation(animateScale(1f, 2.5f, 1000))
            addAnimation(animateFadeOut(1000))
            setEndListener(this) { waveIcon.hide() }
        }
        waveIcon.show()
        waveIcon.startAnimation(animation)
    }

    /**
     * This runs in two steps. First the message scales from 1 to 1.2 over 200 ms. Its end
     * listener, TextAnimationAction, is given the follow-up set: a 200 ms fade-out with a scale
     * from 1.2 to 0.8.
     */
    override fun showUnlockingAnimation() {
        val unlockMessage = findViewCached(R.id.unlockMessage) as TextView

        val disappearAnimation = animateScale(1f, 1.2f, 200, AccelerateInterpolator())
        val hideMsgAnimation = animateFadeOut(200)
        val appearAnimation = animateScale(1.2f, 0.8f, 200)

        val unlockMessageAnimationSet = AnimationSet(true).apply {
            interpolator = AccelerateInterpolator()
            addAnimation(hideMsgAnimation)
            addAnimation(appearAnimation)
            // fillAfter keeps the message faded and shrunk once the set ends.
            fillAfter = true
        }

        setEndListener(disappearAnimation, TextAnimationAction(unlockMessage, unlockMessageAnimationSet))
        unlockMessage.startAnimation(disappearAnimation)

        runWaveUnderLockIcon()

        super.showUnlockingAnimation()
    }

    /**
     * Binding goes through the unlockingInstrument view found by id; the passed view parameter is
     * not used.
     */
    override fun bindInstrument(unlockingInstrumentView: View, instrumentItem: Instrument<*>) {
        (findViewCached(R.id.unlockingInstrument) as UnlockingInstrumentView).bind(instrumentItem)
    }

    /**
     * Each getter casts the view it finds, so a layout with a different view type throws
     * ClassCastException on first access.
     */
    override val scaleView: View
        get() = findViewCached(R.id.instrumentImage) as ImageView

    override val finishLottieView: LottieAnimationView
        get() = findViewCached(R.id.unlockRaysEndPart) as LottieAnimationView

    override val lottieView: LottieAnimationView
        get() = findViewCached(R.id.unlockRaysStartPart) as LottieAnimationView

    override val instrumentView: View
        get() = findViewCached(R.id.unlockingInstrument) as UnlockingInstrumentView

    /**
     * The base unlock runs first. The message fade-in and its scale from 1 to 1.2 both wait 800 ms
     * and last 200 ms, so the message reappears between 800 and 1000 ms. ScaleAnimationAction then
     * gets the scale back from 1.2 to 1, which is kept after it ends.
     */
    override suspend fun unlockInstrument(instrument: Instrument<*>) {
        super.unlockInstrument(instrument)

        val unlockMessage = findViewCached(R.id.unlockMessage) as TextView
        val appearAnimationSet = AnimationSet(true).apply {
            interpolator = AccelerateInterpolator()
            addAnimation(animateFadeIn(200, startOffset = 800))
            addAnimation(animateScale(1f, 1.2f, 200, startOffset = 800))
        }

        val appearAnimation = animateScale(1.2f, 1f, 200, AccelerateInterpolator(), fillAfter = true)
        setEndListener(appearAnimationSet, ScaleAnimationAction(unlockMessage, appearAnimation))
        unlockMessage.startAnimation(appearAnimationSet)

        // The lock description fades over 1000 ms and stays faded. The lock icon fades faster,
        // over 800 ms, and its end action carries the callback that reruns the wave.
        val animationLockIcon = animateFadeOut(1000, fillAfter = true)
        findViewCached(R.id.lockDescription)!!.startAnimation(animationLockIcon)
        val lockIconAnim = animateFadeOut(
            800, AccelerateInterpolator(),
            onEnd = UnlockIconAndCallbackAction(this, { runWaveUnderLockIcon() })
        )
        findViewCached(R.id.lockIcon)!!.startAnimation(lockIconAnim)
    }

    companion object

}
