/*
 * Formats onboarding legal and price strings by inserting a product price text into string
 * resources; the class is open and extends PriceTextFormatter.
 */
package app.integration

import android.app.Application
import app.platform.PriceTextFormatter
import com.dradario.piano.android.R

open class PriceTextProvider(private val application: Application) : PriceTextFormatter(application) {

    fun getLegalTextWithTrial(productPriceText: String): String = application.getString(
        R.string.on_boarding_legal_text_with_trial,
        productPriceText
    )

    fun getPriceNoTrial(productPriceText: String): String = application.getString(
        R.string.on_boarding_price_no_trial,
        productPriceText
    )

    /**
     * Uses the same resource as TrialPriceFormatter.formatTrialPrice, so both produce the same
     * text.
     */
    fun getPriceWithTrial(productPriceText: String): String = application.getString(
        R.string.on_boarding_price_with_trial,
        productPriceText
    )
}
