/*
 * Inserts a product price text into the application's special_offer_price string resource.
 */
package app.integration

import android.app.Application
import com.dradario.piano.android.R

class SpecialOfferFormatter(
    private val application: Application
) {

    fun formatSpecialOfferPrice(productPriceText: String): String = application.getString(
        R.string.special_offer_price,
        productPriceText
    )
}
