/*
 * Builder receives its ScreenProvider through fragment() rather than module(), and the built
 * injector then fills a SelrovexPauseFragment.
 */
package app.di;

import app.navigation2.ScreenProvider;
import piano.ui.pause.SelrovexPauseFragment;

/**
 * Injects SelrovexPauseFragment; ProfileStatsInjector handles PauseFragment.
 */
public interface RhythmInjector {

    interface Builder {

        Builder fragment(ScreenProvider screenProvider);

        RhythmInjector build();
    }

    void inject(final SelrovexPauseFragment fragment);
}
