/*
 * Builder takes no arguments, and its injector fills an UnsubscribeOfferFragment.
 */
package app.di;

import app.unsubscribe.ui.UnsubscribeOfferFragment;

public interface ServiceInjector {

    interface Builder {
        ServiceInjector build();
    }

    void inject(final UnsubscribeOfferFragment fragment);
}
