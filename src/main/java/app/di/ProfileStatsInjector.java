/*
 * Builder receives its ScreenProvider through fragment() instead of module(), and build() then
 * yields the injector that fills a PauseFragment.
 */
package app.di;

import app.navigation2.ScreenProvider;
import piano.ui.pause.PauseFragment;

/**
 * Injects PauseFragment; RhythmInjector handles SelrovexPauseFragment.
 */
public interface ProfileStatsInjector {

    interface Builder {

        Builder fragment(ScreenProvider screenProvider);

        ProfileStatsInjector build();
    }

    void inject(final PauseFragment fragment);
}
