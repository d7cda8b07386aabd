/*
 * Base for building special offer info from the app install outcome and remote settings. Both
 * invoke and run delegate to process, which always returns Either.Right.
 */
package app.usecase2

import analytics7.PurchaseSource
import app.attribution.AppInstallSourceUseCase
import app.either.Either
import app.flow.pipeline.getOrNull
import app.flow.pipeline.success
import app.flow.pipeline.rightOrDefault
import app.preferences2.BaseUseCase
import app.source.SpecialOfferSource
import com.dradario.piano.domain.exception.Failure
import promo.specialoffer.CommonSpecialOfferInfo
import promo.specialoffer.SpecialOfferType
import usecase.invoke
import outcome.Outcome

/**
 * Subclasses supply only mapResult, which turns the install outcome into an offer type.
 */
abstract class ProcessedUseCase(
    private val localSource: AppInstallSourceUseCase,
    private val remoteSource: SpecialOfferSource,
) : BaseUseCase<PurchaseSource, CommonSpecialOfferInfo>() {

    companion object

    open suspend operator fun invoke(purchaseSource: PurchaseSource): Either.Right<CommonSpecialOfferInfo> {
        return process(purchaseSource)
    }

    override suspend fun run(input: PurchaseSource): Either<Failure, CommonSpecialOfferInfo> {
        return process(input)
    }
    protected abstract fun mapResult(result: Outcome): SpecialOfferType

    suspend fun process(purchaseSource: PurchaseSource): Either.Right<CommonSpecialOfferInfo> {
        // Loading is given as the default outcome. Through the when below, Loading counts as
        // organic.
        val result = localSource().rightOrDefault(Outcome.Active.Loading).success()

        // Passes 0.7f as the default opacity.
        val closeButtonOpacity = remoteSource.getCloseButtonOpacity().rightOrDefault(0.7f).success()
        // Null when the text is unavailable, and passed on to CommonSpecialOfferInfo as is.
        val purchaseButtonText = remoteSource.getPurchaseButtonText().getOrNull()

        return Either.Right(
            CommonSpecialOfferInfo(
                type = mapResult(result),
                purchaseSource = if (purchaseSource == PurchaseSource.SpecialOfferAfterOnBoardingSource) {
                    // Only the after-onboarding source is refined. Loading or Succeeded becomes
                    // organic, while Pending or Failed becomes paid. Because this when is an
                    // expression, a new Outcome subtype will not compile until it gets a branch
                    // here.
                    when (result) {
                        Outcome.Active.Loading,
                        Outcome.Active.Succeeded -> PurchaseSource.SpecialOfferAfterOnBoardingOrganicSource

                        is Outcome.Pending,
                        Outcome.Active.Failed -> PurchaseSource.SpecialOfferAfterOnBoardingPaidSource
                    }
                } else {
                    // All other purchase sources pass through unchanged.
                    purchaseSource
                },
                closeButtonOpacity = closeButtonOpacity,
                remotePurchaseButtonText = purchaseButtonText,
            )
        )
    }
}
