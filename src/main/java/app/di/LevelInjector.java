/*
 * Builder takes a ScreenProvider, and build() yields the injector for the instruments screen's
 * InstrumentsFragment.
 */
package app.di;

import app.navigation2.ScreenProvider;
import app.instruments.ui.InstrumentsFragment;

public interface LevelInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        LevelInjector build();
    }

    void inject(final InstrumentsFragment fragment);
}
