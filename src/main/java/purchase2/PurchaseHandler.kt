/*
 * Concrete purchase use case for PurchaseKind. It picks the product ID for the kind and leaves the
 * base class to pass it to the purchase resolver. Each fixed kind gets its ID from its own
 * injected service, while MoreAppsKind carries the ID itself. The mapping matches
 * PurchaseSkuUseCase case by case.
 */
package purchase2

import analytics7.PurchaseInfo
import purchase.PurchaseResolver
import app.either.Either
import app.either.Either.Right
import app.onboarding5.UnitStringTask
import resolve.TitleResolver
import app.source.ExtraBaseSource
import sourcelookup.SourceLookup
import app.usecase2.TaggedUseCase
import com.dradario.piano.domain.exception.Failure

class PurchaseHandler(
    purchaseResolver: PurchaseResolver,
    name: String,

    private val restoreService: UnitStringTask,
    private val subscriptionService: SourceLookup,
    private val unlockService: TitleResolver,
    private val refreshService: TaggedUseCase,
    private val syncService: ExtraBaseSource
) : BasePurchaseUseCase<PurchaseType.PurchaseKind>(
    purchaseResolver,
    name
) {

    /**
     * The when covers the sealed PurchaseKind exhaustively, so adding a kind will not compile
     * until a branch is added here and in PurchaseSkuUseCase.
     */
    public override suspend fun resolvePurchase(purchaseType: PurchaseType.PurchaseKind): Either<Failure, String> {
        return when (purchaseType) {
            PurchaseType.PurchaseKind.RestoreKind -> {
                restoreService.executeOrDefault()
            }
            PurchaseType.PurchaseKind.RefreshKind -> {
                refreshService.executeOrDefault()
            }
            PurchaseType.PurchaseKind.SyncKind -> {
                syncService.fetchSku()
            }
            PurchaseType.PurchaseKind.SubscriptionKind -> {
                subscriptionService.executeOrDefault()
            }
            PurchaseType.PurchaseKind.UnlockKind -> {
                unlockService.executeOrDefault()
            }
            is PurchaseType.PurchaseKind.MoreAppsKind -> {
                // No service call here: for example, MoreAppsKind("x") yields Right("x")
                // unchanged.
                Right(purchaseType.sku)
            }
        }
    }

    class ResolverRequest(
        type: PurchaseType.PurchaseKind,
        info: PurchaseInfo
    ) : PurchaseRequest<PurchaseType.PurchaseKind>(type, info)

}
