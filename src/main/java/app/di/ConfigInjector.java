/*
 * Builder takes no arguments and produces the injector for MultiSubsPageFragment.
 */
package app.di;

import app.ui.onboarding.MultiSubsPageFragment;

public interface ConfigInjector {

    interface Builder {

        ConfigInjector build();
    }

    void inject(final MultiSubsPageFragment fragment);
}
