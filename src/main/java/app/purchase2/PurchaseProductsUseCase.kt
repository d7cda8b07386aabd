/*
 * Builds the on boarding pages in a fixed order: intro, outro, then a choice page whose text comes
 * from the caller's prices, formatted by IntroPriceTextMapper. Pages one and two take no input, so
 * only the choice page depends on the price mapping.
 */
package app.purchase2

import app.either.Either
import app.flow.pipeline.getOrNull
import app.integration.OnBoardingPagesFactory
import app.onboarding3.IntroPriceTextMapper
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import onboarding.OnBoardingPage

internal class PurchaseProductsUseCase(
    private val productRepository: IntroPriceTextMapper,
    private val priceFormatter: OnBoardingPagesFactory
) : Executable<PurchaseProductsUseCase.Input, Array<OnBoardingPage>> {

    data class Input(
        val introPrice: String?,
        val productPrice: String?
    )

    override fun execute(input: Input): Either<Failure, Array<OnBoardingPage>> {
        /**
         * If the price mapping gives null, orEmpty puts an empty string in its place, so the
         * choice page is still built with empty price text.
         */
        val productPriceText = productRepository.execute(
            IntroPriceTextMapper.Input(
                introPrice = input.introPrice,
                productPrice = input.productPrice
            )
        ).getOrNull().orEmpty()
        /**
         * Every path returns Right, so callers never see a Failure from this use case.
         */
        return Either.Right(
            arrayOf(
                OnBoardingPage.IntroPage(priceFormatter.getPageOne()),
                OnBoardingPage.OutroPage(priceFormatter.getPageTwo()),
                OnBoardingPage.ChoicePage(priceFormatter.getPageThree(productPriceText), true, true)
            )
        )
    }

}
