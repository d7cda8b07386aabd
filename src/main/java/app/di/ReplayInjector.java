/*
 * Builder takes a ScreenProvider, then build() gives the injector for ResultDialogFragment.
 */
package app.di;

import app.navigation2.ScreenProvider;
import game.dialog.ResultDialogFragment;

public interface ReplayInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        ReplayInjector build();
    }

    void inject(final ResultDialogFragment fragment);
}
