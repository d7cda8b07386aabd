/*
 * Builder takes a ScreenProvider, then build() returns the injector for
 * app.ui.preview.SongPreviewFragment.
 */
package app.di;

import app.navigation2.ScreenProvider;
import app.ui.preview.SongPreviewFragment;

public interface PlayerInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        PlayerInjector build();
    }

    void inject(final SongPreviewFragment fragment);
}
