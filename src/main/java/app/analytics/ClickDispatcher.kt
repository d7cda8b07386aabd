package app.analytics

import app.results.ServiceResult

/**
 * The event on which AppsFlyerSourceTracker logs the install source, with the session number.
 */
class ClickDispatcher(val session: Int) : ServiceResult
