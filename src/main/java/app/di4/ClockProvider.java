/*
 * Dagger factory that null-checks its ActorUtils module and then returns the channel built by
 * ChannelFactory.create with fixed arguments.
 */
package app.di4;

import app.scene.ActorUtils;

import channels.ChannelFactory;

import dagger.internal.Factory;

import java.util.Objects;

public final class ClockProvider implements Factory {

    private final ActorUtils module;

    public ClockProvider(ActorUtils module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return ChannelFactory.create(0, 0, null, 7);
    }
}
