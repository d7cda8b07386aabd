package com.dradario.piano.ui.songs.selrovex.views

import android.widget.TextView
import com.dradario.piano.games.music.keyboard.R
import kotlinx.coroutines.delay
import app.util.time.TimeConstants
import java.util.Locale

// Shows the remaining time as mm:ss once a second, then triggers the button's timer animation
internal suspend fun countdown(seconds: Long, offerButton: LightningOfferButton) {
    var secondsRemaining = seconds
    while (secondsRemaining >= 0) {
        with(offerButton) {
            val timerText = findViewById<TextView>(R.id.timerText)
            val minutes = secondsRemaining / TimeConstants.minuteInSeconds
            val seconds = secondsRemaining % TimeConstants.minuteInSeconds
            timerText.text = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
        delay(TimeConstants.secondInMillis)
        secondsRemaining--
    }
    offerButton.triggerTimerAnimation()
}
