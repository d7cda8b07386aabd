/*
 * Builder takes a ScreenProvider, and build() yields the injector for the timer package's
 * SpinnerChoiceFragment.
 */
package app.di;

import app.navigation2.ScreenProvider;
import app.ui.timer.SpinnerChoiceFragment;

public interface ScaleInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        ScaleInjector build();
    }

    void inject(final SpinnerChoiceFragment fragment);
}
