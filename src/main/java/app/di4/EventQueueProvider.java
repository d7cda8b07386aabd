/*
 * Dagger factory, built the same way as EventListProvider, that returns its own new SharedChannel
 * per get call after null-checking the module.
 */
package app.di4;

import app.events.EventChannelModule;

import channels.SharedChannel;

import dagger.internal.Factory;

import java.util.Objects;

public final class EventQueueProvider implements Factory {

    private final EventChannelModule module;

    public EventQueueProvider(EventChannelModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return new SharedChannel<>();
    }
}
