/*
 * Builder takes no arguments, and its injector fills an InstrumentsPageFragment.
 */
package app.di;

import app.ui.onboarding.InstrumentsPageFragment;

public interface ShareInjector {

    interface Builder {
        ShareInjector build();
    }

    void inject(final InstrumentsPageFragment fragment);
}
