/*
 * Reads the attribution info first, then asks PurchaseProductsUseCase for the pages using the
 * caller's prices. After that it fetches the level range, which is stored as the trial duration,
 * and builds the data inside the page result's mapping. The attribution lookup must succeed before
 * any pages are requested.
 */
package app.purchase2

import app.either.Either
import app.content2.LevelRange
import app.flow.pipeline.getOrElse
import app.flow.pipeline.mapSuspending
import app.flow.pipeline.success
import app.onboarding3.FeatureAvailabilityUseCase
import app.onboarding3.OnBoardingPlanInteractor
import app.onboarding4.OnBoardingAttributionInfo
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure
import onboarding.OnBoardingData

/**
 * Combines the on boarding pages, the attribution info and the level range into on boarding data.
 */
internal class PurchaseInfoLoader(
    private val productsUseCase: PurchaseProductsUseCase,
    private val configRepository: FeatureAvailabilityUseCase,
    private val priceRepository: OnBoardingPlanInteractor
) : BaseUseCase2<PurchaseInfoLoader.Input, OnBoardingData>() {

    /**
     * introPrice is passed through unchanged, and productWithTrialPrice becomes the products use
     * case's productPrice.
     */
    data class Input(
        val introPrice: String?,
        val productWithTrialPrice: String?
    )

    /**
     * Falls back to LevelRange.DEFAULT when the lookup gives no value; the cast throws if the
     * result is not a LevelRange.
     */
    private suspend fun fetchPrices(): LevelRange = configRepository.run(Unit).getOrElse(LevelRange.DEFAULT) as LevelRange

    override suspend fun run(input: Input): Either<Failure, OnBoardingData> {
        // A Left result makes this cast throw ClassCastException, so a failed attribution lookup
        // stops the run before any products are built.
        val attributionInfo = (priceRepository.run(Unit) as Either.Right<OnBoardingAttributionInfo>).success()
        val products = productsUseCase.execute(
            PurchaseProductsUseCase.Input(
                introPrice = input.introPrice,
                productPrice = input.productWithTrialPrice
            )
        )
        // The level range is fetched inside the mapping block, so it is read only when that block
        // runs on the pages.
        return products.mapSuspending { pages ->
            val trialDuration = this@PurchaseInfoLoader.fetchPrices()
            OnBoardingData(
                pages,
                trialDuration,
                attributionInfo.onBoardingSubscriptionPeriod,
                attributionInfo.closeButtonDelayMillis,
                attributionInfo.purchaseSource,
                attributionInfo.facebookPriceType
            )
        }
    }
}
