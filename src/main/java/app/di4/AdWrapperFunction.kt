/*
 * Maps an event sink to a DayParamsProvider, pairing it with a new InstallDayCounter built on the
 * stored application on each call.
 */
package app.di4

import android.app.Application
import app.stats.DayParamsProvider
import app.stats.InstallDayCounter
import analytics6.EventSink

internal class AdWrapperFunction(
    private val application: Application
) : Function1<EventSink, DayParamsProvider> {
    override fun invoke(eventSink: EventSink) = DayParamsProvider(eventSink, InstallDayCounter(application))
}
