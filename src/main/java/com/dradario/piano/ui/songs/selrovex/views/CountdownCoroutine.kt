package com.dradario.piano.ui.songs.selrovex.views

import kotlinx.android.synthetic.main.lightning_button_timer.view.timerText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.Locale
import kotlin.math.min

/**
 * Counts the lightning offer down on the button, one second at a time, as hours, minutes and
 * seconds; at zero the button goes on to its blinking timer.
 */
internal class CountdownCoroutine(
    private val time: Long,
    private val button: LightningOfferButton
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var remaining = time
        while (remaining > 0L) {
            val seconds = (remaining + 999L) / 1000L
            button.timerText.text = String.format(
                Locale.US, "%02d:%02d:%02d", seconds / 3600L, seconds / 60L % 60L, seconds % 60L
            )
            delay(min(remaining, 1000L))
            remaining -= 1000L
        }
        button.startCountdown(0L)
    }
}
