/*
 * Builder takes a ScreenProvider, then build() gives the injector for the GameDialogFragment from
 * game.dialog.
 */
package app.di;

import app.navigation2.ScreenProvider;
import game.dialog.GameDialogFragment;

public interface HintInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        HintInjector build();
    }

    void inject(final GameDialogFragment fragment);
}
