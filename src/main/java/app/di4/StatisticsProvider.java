/*
 * Dagger factory that creates a new FlagStateImpl on each get call; the ActorUtils module is only
 * checked for null.
 */
package app.di4;

import app.scene.ActorUtils;

import app.state.FlagStateImpl;

import dagger.internal.Factory;

import java.util.Objects;

public final class StatisticsProvider implements Factory {

    private final ActorUtils module;

    public StatisticsProvider(ActorUtils module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return new FlagStateImpl();
    }
}
