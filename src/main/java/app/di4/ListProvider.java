/*
 * Dagger factory that returns a new SharedChannel on each get call, once the ModuleConstants
 * instance passes a null check.
 */
package app.di4;

import channels.SharedChannel;

import dagger.internal.Factory;

import java.util.Objects;

public final class ListProvider implements Factory {

    private final ModuleConstants module;

    public ListProvider(ModuleConstants module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return new SharedChannel<>();
    }
}
