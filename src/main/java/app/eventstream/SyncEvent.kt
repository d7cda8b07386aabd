package app.eventstream

/**
 * What a sync sends to its queue once it has run.
 */
sealed class SyncEvent {
    object Default : SyncEvent()
}
