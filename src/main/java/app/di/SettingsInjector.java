/*
 * Builder takes no arguments, and its injector fills a StartGameFragment.
 */
package app.di;

import app.ui.onboarding.StartGameFragment;

public interface SettingsInjector {

    interface Builder {
        SettingsInjector build();
    }

    void inject(final StartGameFragment fragment);
}
