/*
 * Resolves a PurchaseKind to its product IDs for the event sender. It uses the same per-kind
 * services as PurchaseHandler to get one ID, then wraps that ID into a single-element list. A
 * Failure from any service passes through unchanged.
 */
package purchase2

import app.either.Either
import app.either.Either.Right
import app.flow.pipeline.map
import app.onboarding5.UnitStringTask
import resolve.TitleResolver
import app.source.ExtraBaseSource
import sourcelookup.SourceLookup
import app.usecase2.TaggedUseCase
import com.dradario.piano.domain.exception.Failure

class PurchaseSkuUseCase(
    private val restoreService: UnitStringTask,
    private val subscriptionService: SourceLookup,
    private val unlockService: TitleResolver,
    private val refreshService: TaggedUseCase,
    private val syncService: ExtraBaseSource

) : BaseProductUseCase<PurchaseType.PurchaseKind>() {

    override suspend fun resolveProductIds(purchaseType: PurchaseType.PurchaseKind): Either<Failure, List<String>> {
        // Each fixed kind asks its own service, and MoreAppsKind supplies its own SKU. The
        // exhaustive when forces a branch for every new kind.
        val value: Either<Failure, String> = when (purchaseType) {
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
                Right(purchaseType.sku)
            }
        }
        // Only a success is wrapped: for example, Right("a") becomes Right(listOf("a")), while a
        // Left is returned as is.
        return value.map(SkuToListMapper)
    }
}
