/*
 * Turns raw sensor readings into a two-state landscape/reverse-landscape tracker with hysteresis
 * and calls the registered callback each time the state flips. enable() clears the state, so the
 * next reading only sets a baseline.
 */
package com.dradario.piano.android

import android.content.Context
import android.hardware.SensorManager
import android.view.OrientationEventListener
import app.flowutil.isTrue

/*
* Tracks switches between landscape and reverse landscape and invokes the rotation callback on each switch
* */
class OrientationDetector(context: Context) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {

    private var rotationCallback: (() -> Unit)? = null
    private var lastOrientation: Orientation? = null

    fun setRotationCallback(callback: (() -> Unit)?) {
        rotationCallback = callback
    }

    /**
     * Each state holds while the reading passes its check: LANDSCAPE is left only for readings
     * 71..109, and REVERSE_LANDSCAPE only for 251..289.
     */
    private enum class Orientation(private val rangeCheck: Int.() -> Boolean) {
        REVERSE_LANDSCAPE({ this >= 290 || this <= 250 }),
        LANDSCAPE({ this >= 110 || this <= 70 });

        fun isInRange(orientation: Int): Boolean = orientation.rangeCheck()
    }

    override fun enable() {
        lastOrientation = null
        super.enable()
    }

    override fun onOrientationChanged(orientation: Int) {
        val lastOrientation = lastOrientation

        if (lastOrientation == null) {
            // For the baseline, an unknown reading (-1) or 181..359 counts as landscape, and
            // 0..180 counts as reverse landscape.
            this.lastOrientation = if (orientation < 0 || orientation >= 181) {
                Orientation.LANDSCAPE
            } else {
                Orientation.REVERSE_LANDSCAPE
            }
        } else if (!lastOrientation.isInRange(orientation).isTrue()) {
            // With two states, ordinal + 1 mod 2 toggles. For example, LANDSCAPE with a reading of
            // 90 becomes REVERSE_LANDSCAPE and fires the callback.
            this.lastOrientation = Orientation.values()[(lastOrientation.ordinal + 1) %
                    Orientation.values().size]
            rotationCallback?.invoke()
        }
    }
}
