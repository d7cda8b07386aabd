/*
 * Suspends until the broadcast channel delivers ReadyToPromoEvent, then completes the Rx emitter.
 */
package app.di4

import app.core.NonInstantiableBase
import app.core.ReadyToPromoEvent
import io.reactivex.CompletableEmitter
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.first

class PromoReadyEmitter(
    private val promoSource: BroadcastChannel<NonInstantiableBase>,
    private val onComplete: CompletableEmitter
) {
    suspend fun emitWhenReady() {
        promoSource.asFlow()
            .first {
                it == ReadyToPromoEvent
            }
        onComplete.onComplete()
    }
}
