/*
 * Turns HapticStrength levels and click feedback into system vibrations. On API 26 and up it uses
 * VibrationEffect with amplitudes, and below that it uses calls that take only durations. The
 * one-shot and waveform helpers hide that split, and cancel stops whatever vibration is running.
 */
package app.platform

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import app.notifications.HapticFeedback
import app.notifications.HapticStrength

class VibrationController(context: Context) : HapticFeedback {
    private val vibrator: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    private fun vibrateOneShot(duration: Long, amplitude: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                vibrator.vibrate((VibrationEffect.createOneShot(duration, amplitude)))
            } catch (e: NullPointerException) {
                // The vibration is skipped when the system call fails
            }
        } else {
            vibrator.vibrate(duration)
        }
    }

    private fun vibrateWaveform(
        timings: LongArray,
        amplitudes: IntArray,
        repeat: Boolean
    ) {
        // Repeat index 0 loops the pattern from its start until cancel is called; -1 plays it
        // once.
        val repeatIndex = if (repeat) 0 else -1
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate((VibrationEffect.createWaveform(timings, amplitudes, repeatIndex)))
        } else {
            // The legacy pattern starts with an off time, so a 0 delay is put in front and the
            // amplitudes are dropped. The pulse becomes 0,100,50,300, which means on for 100 ms,
            // off for 50 and on for 300.
            vibrator.vibrate(longArrayOf(0L) + timings, repeatIndex)
        }
    }

    private companion object {
        private val pulsePattern = longArrayOf(100, 50, 300)
        private val pulseAmplitudes = intArrayOf(180, 0, 255)
        private val shortPattern = longArrayOf(30, 30)
        private val shortAmplitudes = intArrayOf(7, 0)
    }


    override fun cancel() {
        vibrator.cancel()
    }

    override fun vibrate(strength: HapticStrength) {
        when (strength) {
            // LIGHT and MEDIUM share 50 ms and differ only in amplitude, so below API 26 they feel
            // the same.
            HapticStrength.LIGHT -> vibrateOneShot(50L, 7)
            HapticStrength.MEDIUM -> vibrateOneShot(50L, 180)
            HapticStrength.HEAVY -> vibrateWaveform(pulsePattern, pulseAmplitudes, false)
        }
    }

    override fun playClick() {
        // Repeats 30 ms at amplitude 7 and then 30 ms off until cancel() is called.
        vibrateWaveform(shortPattern, shortAmplitudes, true)
    }
}
