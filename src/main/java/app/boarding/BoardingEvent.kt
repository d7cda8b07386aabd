package app.boarding

import app.events.AnalyticsEvent

/**
 * Sealed, so every subtype must live in this package and module.
 */
sealed class BoardingEvent : AnalyticsEvent
