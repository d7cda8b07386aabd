/*
 * Inserts a product price text into the application's on_boarding_price_with_trial string
 * resource.
 */
package app.integration

import android.app.Application
import com.dradario.piano.android.R

class TrialPriceFormatter(
    private val application: Application
) {

    fun formatTrialPrice(productPriceText: String): String = application.getString(
        R.string.on_boarding_price_with_trial,
        productPriceText
    )
}
