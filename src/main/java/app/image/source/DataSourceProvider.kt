package app.image.source

import analytics11.EventLogger

/**
 * Exposes an EventLogger through source. It fixes no creation or sharing rule.
 */
interface DataSourceProvider {

    val source: EventLogger
}
