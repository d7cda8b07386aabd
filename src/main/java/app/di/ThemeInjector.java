/*
 * Builder takes no arguments, and its injector fills a GameStartFragment.
 */
package app.di;

import app.ui.gamestart.GameStartFragment;

public interface ThemeInjector {

    interface Builder {
        ThemeInjector build();
    }

    void inject(final GameStartFragment fragment);
}
