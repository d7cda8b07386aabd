package app.di;

import app.navigation2.ScreenProvider;
import ixrerio.IxreRioFragment;

/**
 * The builder takes a ScreenProvider, then injects IxreRioFragment.
 */
public interface KeyboardInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        KeyboardInjector build();
    }

    void inject(final IxreRioFragment fragment);
}
