/*
 * Wraps the EventTriggerMatcher from its provider in a one-element EventSink array, and builds a
 * new array on every get call.
 */
package app.di2

import dagger.internal.Factory
import analytics6.EventSink
import javax.inject.Provider
import analytics.events.EventTriggerMatcher

class EventSubscribersProvider(
    private val module: AppProvidesModule,
    private val analystProvider: Provider<EventTriggerMatcher>
) :
    Factory<Array<EventSink>> {
    override fun get(): Array<EventSink> {
        val analyst = analystProvider.get()
        return arrayOf(analyst)
    }
}
