/*
 * Dagger factory that null-checks its ModuleConstants and then returns the channel
 * ChannelFactory.create builds from fixed arguments.
 */
package app.di4;

import channels.ChannelFactory;

import dagger.internal.Factory;

import java.util.Objects;

public final class ScheduleProvider implements Factory {

    private final ModuleConstants module;

    public ScheduleProvider(ModuleConstants module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return ChannelFactory.create(-1, 0, null, 6);
    }
}
