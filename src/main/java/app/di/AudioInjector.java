/*
 * Builder takes a ScreenProvider, then build() yields an injector that fills a
 * GotItDialogFragment.
 */
package app.di;

import app.navigation2.ScreenProvider;
import app.ui.dialog.GotItDialogFragment;

public interface AudioInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        AudioInjector build();
    }

    void inject(final GotItDialogFragment fragment);
}
