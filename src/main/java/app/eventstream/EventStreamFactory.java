/*
 * Each get call builds a separate EventStream, so two callers never share one; getInstance returns
 * one factory, created when its nested holder class is first accessed.
 */
package app.eventstream;

import javax.inject.Provider;

public final class EventStreamFactory implements Provider {

    @Override
    public Object get() {
        return new EventStream();
    }

    public static EventStreamFactory getInstance() {
        return EventStreamFactory.InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final EventStreamFactory INSTANCE = new EventStreamFactory();
    }
}
