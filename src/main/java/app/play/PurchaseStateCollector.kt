/*
 * Builds a suspending handler that sets the song's state to 1, binds and prepares the request, and
 * waits for completion. It then opens the purchase screen with a dismissLambda callback.
 */
package app.play

import app.song.Song
import callback.CallbackListener
import midi.playback.PurchaseRequest

internal fun purchaseStateCollector(
  controller: SongsView<*, *>,
  purchaseSource: Song,
): suspend (PurchaseRequest) -> Unit = { request ->
  controller.updateSongState(purchaseSource, 1)
  controller.bindPurchaseRequest(request)
  request.prepare()
  request.awaitCompletion()
  controller.purchaseRouter.openPurchase(
    request.product,
    CallbackListener(dismissLambda(controller)),
    request.screen
  )
}
