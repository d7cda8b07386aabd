package analytics4

import analytics.api.AnalyticsTracker

/**
 * Keeps a reference to the analytics sender.
 */
internal class AnalyticsSenderHolder(private val analyticsSender: AnalyticsTracker)
