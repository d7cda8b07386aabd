package midi.playback

/**
 * A running MIDI playback as its owner holds it: the owner lets it wind down, then releases it.
 */
interface PurchaseRequest {

    suspend fun awaitDelay(delayMillis: Long)

    fun dispose()
}
