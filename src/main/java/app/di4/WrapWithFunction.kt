/*
 * Wraps the stored module in a ModuleWrapper together with the event sink passed to each invoke.
 */
package app.di4

import analytics6.EventSink

internal class WrapWithFunction(
    private val wrappedModule: wrappers.WrappedModule
) : Function1<EventSink, wrappers.ModuleWrapper> {

    override fun invoke(eventSink: EventSink): wrappers.ModuleWrapper {
        return wrappers.ModuleWrapper(eventSink, wrappedModule)
    }

}
