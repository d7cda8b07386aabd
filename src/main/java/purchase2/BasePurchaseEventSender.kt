/*
 * Resolves a purchase type to a list of product IDs through the injected product use case, then
 * hands those IDs and the request's purchase info to the event callback. run and sendEvent follow
 * the same path. If resolution fails, that failure is returned and the callback is never reached.
 */
package purchase2

import analytics7.EventPayloadCallback
import analytics7.PurchaseInfo
import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.successUnit
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure

abstract class BasePurchaseEventSender<PurchaseTypeT : PurchaseType>(
    private val eventSender: EventPayloadCallback,
    private val purchaseUseCase: BaseProductUseCase<PurchaseTypeT>
) : BaseUseCase2<BasePurchaseEventSender.EventRequest<PurchaseTypeT>, Unit>() {

    override suspend fun run(params: EventRequest<PurchaseTypeT>): Either<Failure, Unit> =
        sendEvent(params)

    suspend fun sendEvent(eventRequest: EventRequest<PurchaseTypeT>): Either<Failure, Unit> {
        val purchase = eventRequest.purchaseType
        // The callback runs only inside flatMap on a successful lookup, so an event always carries
        // a resolved ID list.
        return purchaseUseCase.run(purchase).flatMap { skuList ->
            eventSender.onPayload(eventRequest.purchaseInfo, skuList)
            successUnit
        }
    }

    open class EventRequest<PurchaseTypeT : PurchaseType>(
        val purchaseType: PurchaseTypeT,
        val purchaseInfo: PurchaseInfo
    )
}
