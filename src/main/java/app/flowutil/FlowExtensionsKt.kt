/*
 * Channel helpers for coroutines: a debouncing actor, a join that skips finished jobs, a send
 * ignored on closed channels, and a single non-blocking receive that then cancels the channel.
 */
package app.flowutil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Returns a channel whose elements are passed to [action] only after no newer
 * element has arrived for [waitMillis] milliseconds.
 */
@ObsoleteCoroutinesApi
fun <T> CoroutineScope.produceFrom(
    waitMillis: Long,
    action: (T) -> Unit
): SendChannel<T> = actor(capacity = Channel.CONFLATED) {
    produce(coroutineContext) {
        var job: Job? = null
        this@actor.consumeEach { x ->
            job?.cancel()

            // Each element cancels the previous delayed send, so with waitMillis 300, elements at
            // 0 and 100 ms yield only the second, sent at 400 ms.
            job = launch {
                delay(waitMillis)
                send(x)
            }
        }

        // Once the input closes, waits for the last pending send so the final element still
        // reaches action.
        job?.join()
    }.consumeEach { action(it) }
}

suspend inline fun Job.awaitJob() {
    if (!this.isCompleted) join()
}

@ObsoleteCoroutinesApi
inline fun <E> SendChannel<in E>.offerIfOpen(element: E) {
    if (!isClosedForSend) trySend(element)
}

inline fun <E> ReceiveChannel<out E>.pollAndCancel(): E? {
    val element = tryReceive().getOrNull()
    this.cancel()
    return element
}
