/*
 * Puts the given price into the no-trial onboarding price resource string.
 */
package app.platform

import android.app.Application
import com.dradario.piano.games.music.keyboard.R

open class PriceTextFormatter(private val application: Application) {
    fun formatPriceNoTrial(price: String) = application.getString(R.string.on_boarding_price_no_trial, price)
}
