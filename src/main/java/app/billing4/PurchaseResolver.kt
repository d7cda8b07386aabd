/*
 * Chooses the product id for a purchase by its type, handing each case to one of four injected id
 * sources and returning that source's Either of failure or id. PurchaseParams pairs a type with
 * purchase info as the request type of the base purchase use case.
 */
package app.billing4

import app.onboarding4.SubscriptionPeriod
import analytics7.PurchaseInfo
import purchase.PurchaseResolver as ConsentPurchaseResolver
import app.either.Either
import com.dradario.piano.domain.exception.Failure
import app.flow2.ResultUseCase
import app.onboarding3.SubscriptionIdUseCase
import app.subscription.TrialProductIdResolver
import offer.lightning.LightningOfferProductIdUseCase
import purchase2.BasePurchaseUseCase
import purchase2.PurchaseType as PurchaseTypeBase

class PurchaseResolver(
    purchaseResolver: ConsentPurchaseResolver,
    name: String,
    private val trialRepository: LightningOfferProductIdUseCase,
    private val billingClient: SubscriptionIdUseCase,
    private val purchaseRepository: TrialProductIdResolver,
    private val skuRepository: ResultUseCase
) : BasePurchaseUseCase<PurchaseType>(purchaseResolver, name) {

    /**
     * Restore and plain buy ask their sources with Unit. Both flagged cases go to the subscription
     * id use case with the type's own enabled flag, using YEARLY for EnabledPurchase and QUARTERLY
     * for DisabledPurchase. Subscription asks the trial resolver with its trialEnabled flag.
     */
    override suspend fun resolvePurchase(purchaseType: PurchaseType): Either<Failure, String> =
        when (val type = purchaseType as PurchaseType) {
            PurchaseType.RestorePurchases -> trialRepository.run(Unit)
            PurchaseType.BuyPurchase -> skuRepository.run(Unit)
            is PurchaseType.FlaggedPurchase.EnabledPurchase -> billingClient.run(SubscriptionIdUseCase.Input(type.enabled, SubscriptionPeriod.YEARLY))
            is PurchaseType.FlaggedPurchase.DisabledPurchase -> billingClient.run(SubscriptionIdUseCase.Input(type.enabled, SubscriptionPeriod.QUARTERLY))
            is PurchaseType.Subscription -> purchaseRepository.resolveProductId(type.trialEnabled)
        }

    /**
     * The price text a product has until the store describes it: empty, as in billing.IaProduct.
     */
    fun getDefaultProductPrice(): String = ""

    /**
     * Carries no state of its own; it only fixes the base request's type parameter to this
     * PurchaseType.
     */
    class PurchaseParams(
        type: PurchaseType,
        info: PurchaseInfo
    ) : BasePurchaseUseCase.PurchaseRequest<PurchaseType>(type, info)

}
