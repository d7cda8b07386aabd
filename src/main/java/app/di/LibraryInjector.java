/*
 * Builder takes a ScreenProvider, then build() returns the injector that fills an
 * InstrumentPreviewFragment.
 */
package app.di;

import app.navigation2.ScreenProvider;
import app.ui.preview.InstrumentPreviewFragment;

public interface LibraryInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        LibraryInjector build();
    }

    void inject(final InstrumentPreviewFragment fragment);
}
