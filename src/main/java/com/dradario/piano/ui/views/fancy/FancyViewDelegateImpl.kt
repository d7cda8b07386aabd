/*
 * Animates a view and any added extra views to a smaller scale while pressed or selected, with the
 * duration and pressed factor read from XML attributes. attachView records the base scale, starts
 * a job and launches one consumer on a fresh channel. updatePressedScale sends target scales into
 * that channel, and the consumer applies them one at a time, waiting for the attached view's
 * animation to end before taking the next. detachView reads the lateinit channel directly, so
 * attachView must run first.
 */
package com.dradario.piano.ui.views.fancy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dradario.piano.games.music.keyboard.R
import app.common.JobScope
import app.flowutil.orFalse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import viewdelegate.FancyViewDelegate
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class FancyViewDelegateImpl(context: Context, attributeSet: AttributeSet?) : FancyViewDelegate, CoroutineScope {

    /**
     * Sends launch calls in this class to the JobScope, whose work runs on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    private val scope = JobScope(Dispatchers.Main.immediate)

    private var durationMillis = 100
    private var pressedScale = 0.9f
    private var baseScaleX: Float = 1.0f
    private var baseScaleY: Float = 1.0f

    private var attachedView: View? = null
    private val extraViews: MutableList<View> = mutableListOf()
    private var clickListener: View.OnClickListener? = null

    private lateinit var animateScaleChannel: Channel<Float>

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.FancyView).apply {
            try {
                durationMillis = getInteger(R.styleable.FancyView_animationDuration, 100)
                pressedScale = getFloat(R.styleable.FancyView_pressedScale, 0.9f)
            } finally {
                recycle()
            }
        }
    }

    override fun attachView(view: View) {
        attachedView = view
        // Targets are multiples of this base: with scaleX 1.2 and pressedScale 0.9, the pressed
        // horizontal scale is 1.08.
        baseScaleX = view.scaleX
        baseScaleY = view.scaleY
        scope.createJob()

        animateScaleChannel = Channel()

        launch {
            animateScaleChannel.consumeEach { scale ->
                animateViewsScale(scale)
            }
        }
    }

    override fun detachView() {
        attachedView = null
        extraViews.clear()

        animateScaleChannel.cancel()

        scope.cancelJob()
    }

    override fun addViews(vararg views: View) {
        extraViews.addAll(views)
        views.forEach {
            it.setOnClickListener(clickListener)
        }
    }

    override fun updatePressedScale() {
        // Selected counts as pressed, so a selected view stays scaled down.
        val pressed = attachedView?.let { it.isPressed || it.isSelected }.orFalse()
        val newPressedScale = if (pressed) pressedScale else 1.0f
        // Sending from a new coroutine keeps drawableStateChanged from suspending while the
        // consumer is still busy with an earlier animation.
        launch {
            animateScaleChannel.send(newPressedScale)
        }
    }

    // Resumes once the attached view's animation has ended.
    private suspend fun animateViewsScale(pressedScale: Float) = suspendCoroutine<Unit> { continuation ->
        attachedView?.let { animateScale(it, pressedScale) { continuation.resume(Unit) } }
        // Extra views get no end action, so only the attached view's animation decides when the
        // next scale is taken.
        for (view in extraViews) {
            animateScale(view, pressedScale)
        }
    }

    private fun animateScale(view: View, pressedScale: Float, action: (() -> Unit)? = null) {
        view.animate()
                .scaleX(baseScaleX * pressedScale)
                .scaleY(baseScaleY * pressedScale)
                .setDuration(durationMillis.toLong())
                .also { if (action != null) it.withEndAction { action() } }
                .start()
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        // The listener is kept so that views passed to addViews later also receive it.
        clickListener = l
        extraViews.forEach { it.setOnClickListener(l) }
    }
}
