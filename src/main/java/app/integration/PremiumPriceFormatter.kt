/*
 * Inserts a product's price text into the premium button body string as its format argument.
 */
package app.integration

import android.app.Application
import com.dradario.piano.games.music.keyboard.R

class PremiumPriceFormatter(
    private val application: Application
) {
    fun formatPremiumPrice(productPriceText: String): CharSequence =
        application.getString(R.string.split_dialog_btn_premium_body, productPriceText)
}
