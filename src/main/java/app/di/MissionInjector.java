/*
 * Builder takes a ScreenProvider, then build() gives the injector that fills an
 * InstrumentListFragment.
 */
package app.di;

import app.navigation2.ScreenProvider;
import ui.instruments.InstrumentListFragment;

public interface MissionInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        MissionInjector build();
    }

    void inject(final InstrumentListFragment fragment);
}
