/*
 * Builds a localized intro-price text by passing an intro price and a product price to
 * LocalizedStrings.translateWithArg, and always wraps the text in Right.
 */
package app.onboarding3

import app.billing4.PurchaseResolver
import app.either.Either
import app.notifications.LocalizedStrings
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure

class IntroPriceTextMapper(
    private val onBoardingLocalizationResolver: LocalizedStrings,
    private val purchaseResolver: PurchaseResolver
) : Executable<IntroPriceTextMapper.Input, String> {

    data class Input(
        val introPrice: String?,
        val productPrice: String?
    )

    override fun execute(input: Input): Either<Failure, String> {
        /**
         * A null intro price becomes an empty string instead of failing.
         */
        val introPrice = input.introPrice.orEmpty()
        val productPrice = when {
            // Null and empty prices both fall back; for example Input("x", "") uses
            // getDefaultProductPrice().
            input.productPrice.isNullOrEmpty() -> purchaseResolver.getDefaultProductPrice()
            else -> input.productPrice
        }
        val optString = onBoardingLocalizationResolver.translateWithArg(introPrice, productPrice)
        return Either.Right(optString)
    }
}
