package analytics.event

import analytics.api.KeyedEvent

/**
 * Where an ad is shown; its key goes out as the event's source name.
 */
interface AdvtPlacement : KeyedEvent
