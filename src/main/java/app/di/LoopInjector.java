/*
 * Builder takes a ScreenProvider, and the built injector fills the UnlockFragment from
 * app.ui.premium.
 */
package app.di;

import app.navigation2.ScreenProvider;
import app.ui.premium.UnlockFragment;

public interface LoopInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        LoopInjector build();
    }

    void inject(final UnlockFragment fragment);
}
