/*
 * Builder takes a ScreenProvider, then build() gives the injector for
 * app.screens.SongPreviewFragment.
 */
package app.di;

import app.navigation2.ScreenProvider;
import app.screens.SongPreviewFragment;

public interface SongInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        SongInjector build();
    }

    void inject(final SongPreviewFragment fragment);
}
