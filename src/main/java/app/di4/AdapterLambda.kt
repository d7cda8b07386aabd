/*
 * Maps an event sink to a new PurchaseAnalytics bound to the stored application, building a fresh
 * instance on each invoke.
 */
package app.di4

import android.app.Application
import analytics6.EventSink
import app.analytics.purchase.PurchaseAnalytics

internal class AdapterLambda(
    private val application: Application
) : Function1<EventSink, PurchaseAnalytics> {
    override fun invoke(eventSink: EventSink) = PurchaseAnalytics(application, eventSink)
}
