/*
 * Builder takes a ScreenProvider, then build() yields the injector for AwardSongFragment.
 */
package app.di;

import app.navigation2.ScreenProvider;
import award.AwardSongFragment;

public interface ChordInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        ChordInjector build();
    }

    void inject(final AwardSongFragment fragment);
}
