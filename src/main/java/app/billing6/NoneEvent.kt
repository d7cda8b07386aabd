package app.billing6

/**
 * NoneEvent is an event that does not convey data.
 * An object, so it is the only NoneEvent that exists.
 */
object NoneEvent : SealedHierarchy()
