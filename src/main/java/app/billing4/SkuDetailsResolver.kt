/*
 * Lists the product ids to look up for a purchase type, using the same four id sources as
 * PurchaseResolver. Single-source cases wrap their one id in a list. Subscription cases query
 * their source twice, trial first, then non-trial, and return both ids in that order. A failure
 * from any lookup is returned in place of the list.
 */
package app.billing4

import app.onboarding4.SubscriptionPeriod
import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.flow2.ResultUseCase
import app.onboarding3.SubscriptionIdUseCase
import app.subscription.TrialProductIdResolver
import com.dradario.piano.domain.exception.Failure
import offer.lightning.LightningOfferProductIdUseCase
import purchase2.BaseProductUseCase
import purchase2.PurchaseType as PurchaseTypeBase

class SkuDetailsResolver(
    private val trialRepository: LightningOfferProductIdUseCase,
    private val billingClient: SubscriptionIdUseCase,
    private val purchaseRepository: TrialProductIdResolver,
    private val skuRepository: ResultUseCase
) : BaseProductUseCase<PurchaseType>() {

    /**
     * Resolves the list of SKUs for the given purchase type.
     */
    override suspend fun resolveProductIds(productType: PurchaseType): Either<Failure, List<String>> =
        when (productType as PurchaseType) {
            PurchaseType.RestorePurchases -> loadTrialSkus()
            PurchaseType.BuyPurchase -> loadSkusFromSkuRepository()
            is PurchaseType.FlaggedPurchase.EnabledPurchase -> loadSubscriptionSkus(period = SubscriptionPeriod.YEARLY)
            is PurchaseType.FlaggedPurchase.DisabledPurchase -> loadSubscriptionSkus(period = SubscriptionPeriod.QUARTERLY)
            is PurchaseType.Subscription -> loadPurchaseSkus()
        }

    private suspend fun loadSkusFromSkuRepository(): Either<Failure, List<String>> =
        skuRepository.run(Unit).map { listOf(it) }

    private suspend fun loadTrialSkus(): Either<Failure, List<String>> =
        trialRepository.run(Unit).map { listOf(it) }

    /**
     * Unlike purchase resolution, the flag here is not taken from the type: true and then false
     * are both queried. For example, YEARLY yields [id(true, YEARLY), id(false, YEARLY)].
     */
    private suspend fun loadSubscriptionSkus(period: SubscriptionPeriod): Either<Failure, List<String>> =
        billingClient.run(SubscriptionIdUseCase.Input(true, period))
            .flatMapSuspending { trialSub ->
                billingClient.run(SubscriptionIdUseCase.Input(false, period))
                    .map { listOf(trialSub, it) }
            }

    /**
     * Same two-step pattern as loadSubscriptionSkus, but the trial resolver needs no period.
     */
    private suspend fun loadPurchaseSkus(): Either<Failure, List<String>> =
        purchaseRepository.resolveProductId(true)
            .flatMapSuspending { trialSub ->
                purchaseRepository.resolveProductId(false)
                    .map { listOf(trialSub, it) }
            }
}
