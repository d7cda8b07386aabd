/*
 * Builder takes a ScreenProvider, then build() returns the injector that fills
 * AwardInstrumentFragment.
 */
package app.di;

import app.navigation2.ScreenProvider;
import award.AwardInstrumentFragment;

public interface ScoreboardInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        ScoreboardInjector build();
    }

    void inject(final AwardInstrumentFragment fragment);
}
