/*
 * Builder takes a ScreenProvider, and the built injector fills the AdsTimerFragment from
 * app.ui.timer.
 */
package app.di;

import app.navigation2.ScreenProvider;
import app.ui.timer.AdsTimerFragment;

public interface NoteInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        NoteInjector build();
    }

    void inject(final AdsTimerFragment fragment);
}
