/*
 * Dagger factory that returns a new BoundedChannel, constructed with the argument 10, on each get
 * call, after requiring the channel module to be non-null.
 */
package app.di4;

import channels.BoundedChannel;

import dagger.internal.Factory;

import java.util.Objects;

public final class BoundedQueueProvider implements Factory {

    private final ChannelModule module;

    public BoundedQueueProvider(ChannelModule channelModule) {
        this.module = channelModule;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return new BoundedChannel<>(10);
    }
}
