package midi.playback

/**
 * A running MIDI playback as its owner holds it: the owner lets it wind down, then releases it.
 */
interface PurchaseRequest {

    /**
     * Prepares and starts the playback, then suspends until it has played out or been stopped.
     */
    suspend fun awaitCompletion()

    suspend fun awaitDelay(delayMillis: Long)

    fun dispose()
}
