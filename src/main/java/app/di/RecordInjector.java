/*
 * Builder takes a ScreenProvider, and build() yields the injector for dailymission3.TasksFragment.
 */
package app.di;

import app.navigation2.ScreenProvider;
import dailymission3.TasksFragment;

public interface RecordInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        RecordInjector build();
    }

    void inject(final TasksFragment fragment);
}
